/*
 * Builds one paging adapter per category on each update, wires that adapter's callbacks into this
 * adapter's, and hands it to the row's horizontal grid at bind time. update(item) and
 * invalidateChildren reach every row's adapter, so a changed item is offered to all rows.
 * Subclasses supply the item adapter and can reroute clicks through onItemClick, which also gets
 * the row's category and adapter.
 */
package io.norvaza.tvstartupshow.ui.adapter.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.viewmodel.home.AbsHomeViewModel.PagedCategory
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.decorations.HorizontalListItemDecoration

/**
 * A home screen's rows: one titled row a category, each paging its own items. The item
 * callbacks of every row go to this adapter's callbacks.
 */
abstract class AbsSectionListAdapter<T : Identifiable, A : AbsTvPagingAdapter<T, *>> :
    RecyclerView.Adapter<AbsSectionListAdapter.RowViewHolder>(), ITvSectionListAdapter<T> {

    override var onFocus: (item: T, hasFocus: Boolean) -> Unit = { _, _ -> }
    override var onClick: (item: T) -> Unit = {}
    override var onLongClick: (item: T) -> Unit = {}

    /**
     * Pairs each category with its adapter in display order; the index in this list is the row
     * position.
     */
    protected val rows = mutableListOf<Pair<PagedCategory<T>, A>>()

    protected abstract fun createItemAdapter(category: PagedCategory<T>): A

    protected open fun onItemClick(category: PagedCategory<T>, adapter: A, item: T) = onClick(item)

    override fun update(data: List<PagedCategory<T>>) {
        // Every row is replaced: createItemAdapter runs again for each category, and the whole
        // list is redrawn.
        rows.clear()
        data.mapTo(rows) { category ->
            val adapter = createItemAdapter(category)
            // These lambdas read this adapter's onClick, onLongClick and onFocus when they are
            // called, so callbacks set after update still apply.
            adapter.onClick = { onItemClick(category, adapter, it) }
            adapter.onLongClick = { onLongClick(it) }
            adapter.onFocus = { item, hasFocus -> onFocus(item, hasFocus) }
            Pair(category, adapter)
        }
        notifyDataSetChanged()
    }

    override fun update(item: T) = rows.forEach { it.second.update(item) }

    /**
     * Reloads the items of every row.
     */
    fun invalidateChildren() = rows.forEach { it.second.invalidate() }

    override fun getItemCount() = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_section_item_layout, parent, false)
        // The row's cards are spaced apart; the layout makes it as high as they are.
        view.findViewById<HorizontalGridView>(R.id.recycler_view).apply {
            addItemDecoration(HorizontalListItemDecoration(resources.getDimensionPixelSize(R.dimen.padding_normal)))
        }
        return RowViewHolder(view)
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.title_text).text = rows[position].first.category.title
        // Setting the grid's adapter on each bind swaps in the right row adapter when a recycled
        // row view moves to another category.
        holder.itemView.findViewById<HorizontalGridView>(R.id.recycler_view).adapter = rows[position].second
    }

    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
