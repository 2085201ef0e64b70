/*
 * Holds a mutable list behind a RecyclerView, binds rows through ViewHolder subclasses and routes
 * their click, long-click and focus events to replaceable lambdas. Each update method changes the
 * list, then sends its matching notify call. A focus request is stored as an index and applied
 * once, when that row is next bound.
 */
package io.norvaza.core.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.utils.setAll

abstract class AbsSimpleAdapter<T, E : AbsSimpleAdapter.ViewHolder<T>> :
    RecyclerView.Adapter<E>(), IAdapter<T> {

    protected val dataList = mutableListOf<T>()

    /**
     * One-shot: set by requestFocus and cleared by onBindViewHolder once the matching row has been
     * asked to take focus.
     */
    protected var focusedIndex: Int? = null

    var onClickListener: (item: T) -> Unit = {}
    var onLongClickListener: (item: T) -> Unit = {}
    var onFocusChangedListener: (item: T, hasFocus: Boolean) -> Unit = { _, _ -> }

    val data: List<T>
        get() = dataList

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: E, position: Int) {
        // getOrNull skips positions outside the list instead of throwing.
        dataList.getOrNull(position)?.let {
            holder.update(it)
            // Listeners are reattached on every bind so a recycled holder reports the item it now
            // shows.
            holder.setOnClickListener { this.onClickListener(it) }
            holder.setOnLongClickListener { this.onLongClickListener(it) }
            holder.setOnFocusChangedListener { hasFocus -> this.onFocusChangedListener(it, hasFocus) }

            if (this.focusedIndex == position) {
                this.focusedIndex = null
                holder.requestFocus()
            }
        }
    }

    override fun update(data: List<T>) {
        dataList.setAll(data)
        this.notifyDataSetChanged()
    }

    override fun updateSoftly(data: List<T>) {
        val prevListSize = dataList.size
        dataList.setAll(data)
        // Equal sizes let rows be redrawn in place, e.g. 5 items replaced by 5 notify range 0 to
        // 4; any size change needs a full refresh.
        if (prevListSize == dataList.size)
            this.notifyItemRangeChanged(0, prevListSize)
        else
            this.notifyDataSetChanged()
    }

    override fun updateItem(item: T) {
        // indexOf finds the item by equals, so the new item must equal the stored one.
        val index = dataList.indexOf(item)

        if (index >= 0 && dataList.size > index) {
            dataList[index] = item
            this.notifyItemChanged(index)
        }
    }

    override fun removeItem(item: T) {
        val index = dataList.indexOf(item)
        dataList.remove(item)

        this.notifyItemRemoved(index)
    }

    fun notifyItemsChanged(positions: List<Int>) {
        for (item in positions) {
            this.notifyItemChanged(item)
        }
    }

    fun requestFocus(predicate: T.() -> Boolean) {
        this.focusedIndex = data.indexOfFirst(predicate)
        this.notifyItemChanged(this.focusedIndex!!)
    }

    abstract class ViewHolder<T>(
        layoutId: Int,
        inflater: LayoutInflater,
        parent: ViewGroup,
    ) : RecyclerView.ViewHolder(inflater.inflate(layoutId, parent, false)) {

        abstract fun update(item: T)

        open fun setOnClickListener(onClick: () -> Unit) {
            itemView.setOnClickListener { onClick() }
        }

        open fun setOnLongClickListener(onLongClick: () -> Unit) {
            itemView.setOnLongClickListener {
                onLongClick()
                // Returning true marks the long press as consumed.
                true
            }
        }

        open fun setOnFocusChangedListener(onFocusChanged: (hasFocus: Boolean) -> Unit) {
            itemView.setOnFocusChangeListener { _, hasFocus -> onFocusChanged(hasFocus) }
        }

        open fun requestFocus() {
            // Posting runs the focus request on a later pass of the UI thread, after the current
            // bind returns.
            itemView.post { itemView.requestFocus() }
        }
    }
}
