package io.norvaza.tvstartupshow.ui.adapter.base

import androidx.paging.PositionalDataSource
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.data.interfaces.Identifiable

/**
 * Pages items from a [PositionalDataSource] and hands each bound item's click, long click and
 * focus to the callbacks. With matchById, update and remove find the shown copy by id.
 * Focus can be asked for an item before it is loaded: it is given when the item is bound.
 */
abstract class AbsTvPagingAdapter<T : Identifiable, H : PagingAdapter.ViewHolder<T>>(
    private val dataSource: PositionalDataSource<T>,
    limit: Int,
    matchById: Boolean = true
) : PagingAdapter<T, H>(limit, { a, b -> matchById && a.id == b.id }), ITvPagingAdapter<T> {

    override var onFocus: (item: T, hasFocus: Boolean) -> Unit = { _, _ -> }
    override var onClick: (item: T) -> Unit = {}
    override var onLongClick: (item: T) -> Unit = {}

    private var focusedId: String? = null

    fun requestFocus(item: T) {
        focusedId = item.id
        notifyDataSetChanged()
    }

    override fun load(limit: Int, offset: Int, callback: (List<T>) -> Unit) {
        dataSource.loadRange(
            PositionalDataSource.LoadRangeParams(offset, limit),
            object : PositionalDataSource.LoadRangeCallback<T>() {
                override fun onResult(data: List<T>) = callback(data)
            }
        )
    }

    override fun onBindViewHolder(holder: H, position: Int) {
        super.onBindViewHolder(holder, position)
        dataList.getOrNull(position)?.let { item ->
            holder.setOnClickListener { onClick(item) }
            holder.setOnLongClickListener { onLongClick(item) }
            holder.setOnFocusChangedListener { hasFocus -> onFocus(item, hasFocus) }
            if (item.id == focusedId) {
                focusedId = null
                holder.requestFocus()
            }
        }
    }
}
