/*
 * A RecyclerView adapter that pages items in on demand, in sections of limit items, through the
 * abstract load method. Each loaded item is stored in dataMap under its absolute position, and a
 * filtered, position-sorted dataList is then rebuilt on the main thread. Attaching the adapter
 * loads section 0, and binding rows pulls in nearby sections. loadedList records which sections
 * have been requested, so each section is requested once until invalidate resets it. update and
 * remove edit dataList in place, matching items with compareFunction.
 */
package io.norvaza.core.adapter

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.utils.CheckedList
import io.norvaza.core.utils.runSynchronized

abstract class PagingAdapter<I, H : PagingAdapter.ViewHolder<I>>(
        private val limit: Int,
        private val compareFunction: (a: I, b: I) -> Boolean = { _, _ -> false }
) : RecyclerView.Adapter<H>(), IPagingAdapter<I> {

    abstract class ViewHolder<I>(layoutId: Int, inflater: LayoutInflater, parent: ViewGroup)
        : AbsSimpleAdapter.ViewHolder<I>(layoutId, inflater, parent) {
        abstract fun placeholder()
    }

    override var onDataLoaded: ((List<I>) -> Unit)? = null

    protected val handler = Handler(Looper.getMainLooper())
    private val loadedList = CheckedList()
    protected val dataMap = LinkedHashMap<Int, I>()
    private var lastPosition = -3
    override var filterFunction: (I) -> Boolean = { true }

    var dataList = listOf<I>()
        private set

    override fun getItemCount(): Int = dataList.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        loadSection(0)
    }

    override fun onBindViewHolder(holder: H, position: Int) {
        tryLoadSectionAroundPosition(position)

        dataList.getOrNull(position)?.let {
            holder.update(it)
            holder.placeholder()
        }
    }

    protected open fun updateData() {
        invalidateDataList()

        notifyDataSetChanged()
    }

    // On every third bound position, make sure the current section and its neighbours are loaded
    private fun tryLoadSectionAroundPosition(position: Int) {
        if ((position + 1) % 3 == 0) {
            // For example, with limit 20 and position 41, 42 % 3 == 0 and start is 2, so sections
            // 1, 2 and 3 are requested.
            val start = position / limit
            loadSection(start - 1)
            loadSection(start)
            loadSection(start + 1)
        }
    }

    @Synchronized
    private fun loadSection(section: Int) {
        if (section < 0) {
            return
        }

        val startPosition = section * limit

        if (!loadedList.isChecked(section)) {
            // The section is marked before the request starts, so repeated binds while it is
            // loading do not request it again.
            loadedList.setChecked(section, true)

            load(limit, startPosition) {
                dataMap.runSynchronized {
                    it.forEachIndexed { i, item ->
                        this[i + startPosition] = item
                    }
                }

                // Posting to the main-looper handler makes updateData and its notify call run on
                // the main thread, whatever thread the callback runs on.
                handler.post(Runnable {
                    updateData()
                })
            }
        }
    }

    protected fun invalidateDataList() {
        val list = dataMap
                .runSynchronized { toList() }
                .filter { filterFunction.invoke(it.second) }

        // Sorting by key is needed because LinkedHashMap keeps the order in which sections
        // finished loading, not their position order.
        dataList = list.sortedBy { it.first }.map { it.second }

        onDataLoaded?.invoke(dataList)
    }

    override fun invalidate() {
        // Stored items are kept; a reset section is fetched again only when a later bind or attach
        // requests it.
        loadedList.reset()
        notifyDataSetChanged()
    }

    fun invalidate(item: I) {
        loadedList.reset()
        notifyItemChanged(dataList.indexOf(item), Unit)
    }

    override fun update(item: I) {
        dataList.runSynchronized {
            val index = indexOfFirst {
                compareFunction.invoke(item, it)
            }
            if (index >= 0) {
                val copy = toMutableList()
                copy[index] = item
                dataList = copy

                notifyItemChanged(index)
            }
        }
    }

    override fun remove(item: I) {
        dataMap.runSynchronized {
            val newList = toList().filter {
                // Matching here uses equality, while the dataList step below uses compareFunction.
                // The remaining items are re-keyed densely from 0.
                it.second != item
            }.sortedBy {
                it.first
            }.map {
                it.second
            }

            clear()

            newList.forEachIndexed { i, value ->
                this[i] = value
            }
        }

        dataList.runSynchronized {
            val index = indexOfFirst {
                compareFunction.invoke(item, it)
            }

            if (index >= 0) {
                val copy = toMutableList()
                copy.removeAt(index)
                dataList = copy

                notifyItemRemoved(index)
            }
        }

        // onDataLoaded is called here only when the last item is removed.
        if (dataList.isEmpty()) {
            onDataLoaded?.invoke(dataList)
        }
    }

    protected abstract fun load(limit: Int, offset: Int, callback: (List<I>) -> Unit)
}
