package io.norvaza.tablerecyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A table: a row of column headers over rows that each start with their own header and go on with
 * cells of any width. The column headers and the cells of every row scroll sideways together, and
 * only the rows on screen are bound.
 */
@Suppress("UNCHECKED_CAST")
class TableRecyclerView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    interface RowHeaderAdapter<H : RecyclerView.ViewHolder> {
        val rowCount: Int
        fun onCreateRowHeader(parent: ViewGroup): H
        fun onBindRowHeader(holder: H, row: Int)
    }

    interface ColumnHeaderAdapter<H : RecyclerView.ViewHolder> {
        val columnCount: Int
        fun onCreateColumnHeader(parent: ViewGroup): H
        fun onBindColumnHeader(holder: H, column: Int)
    }

    interface ItemAdapter<H : RecyclerView.ViewHolder> {
        fun getItemCount(row: Int): Int
        fun onCreateItem(parent: ViewGroup): H
        fun onBindItem(holder: H, row: Int, column: Int)
    }

    /**
     * Hears which cell took focus and which was clicked.
     */
    interface OnItemListener {
        fun onItemSelected(row: Int, column: Int)
        fun onItemClick(row: Int, column: Int)
    }

    private var rowHeaderAdapter: RowHeaderAdapter<RecyclerView.ViewHolder>? = null
    private var columnHeaderAdapter: ColumnHeaderAdapter<RecyclerView.ViewHolder>? = null
    private var itemAdapter: ItemAdapter<RecyclerView.ViewHolder>? = null
    private var listener: OnItemListener? = null

    /** The sideways scroll shared by every row. */
    private var offset = 0

    private val columnHeaders = LinearLayout(context)
    private val topRow = LinearLayout(context)
    private val columnScroll = SyncScrollView(columnHeaders)
    // An invisible row header keeps the column headers over the cells.
    private var corner: RecyclerView.ViewHolder? = null
    private val body = RecyclerView(context)

    init {
        orientation = VERTICAL
        topRow.addView(columnScroll, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(topRow, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        body.layoutManager = LinearLayoutManager(context)
        body.itemAnimator = null
        body.adapter = RowAdapter()
        addView(body, LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f))
    }

    fun setHeaderAdapter(rowHeaderAdapter: RowHeaderAdapter<*>, columnHeaderAdapter: ColumnHeaderAdapter<*>) {
        this.rowHeaderAdapter = rowHeaderAdapter as RowHeaderAdapter<RecyclerView.ViewHolder>
        this.columnHeaderAdapter = columnHeaderAdapter as ColumnHeaderAdapter<RecyclerView.ViewHolder>
    }

    fun setItemAdapter(itemAdapter: ItemAdapter<*>, listener: OnItemListener) {
        this.itemAdapter = itemAdapter as ItemAdapter<RecyclerView.ViewHolder>
        this.listener = listener
    }

    /**
     * Rebuilds the headers and rebinds the rows from the adapters.
     */
    fun updateTable() {
        val rows = rowHeaderAdapter ?: return
        val columns = columnHeaderAdapter ?: return
        // Rebuilt while one of its cells has focus (more columns for that row), the table keeps its
        // place; rebuilt from outside (other rows) it starts at its first column.
        if (!hasFocus()) offset = 0
        if (corner == null && rows.rowCount > 0) {
            corner = rows.onCreateRowHeader(topRow).also { topRow.addView(it.itemView, 0) }
        }
        corner?.let {
            if (rows.rowCount > 0) rows.onBindRowHeader(it, 0)
            it.itemView.layoutParams.height = 0
            it.itemView.visibility = View.INVISIBLE
        }
        columnHeaders.removeAllViews()
        repeat(columns.columnCount) { column ->
            columns.onCreateColumnHeader(columnHeaders).also {
                columnHeaders.addView(it.itemView)
                columns.onBindColumnHeader(it, column)
            }
        }
        body.adapter?.notifyDataSetChanged()
    }

    private fun scrollViews() =
        listOf(columnScroll) + (0 until body.childCount).map { (body.getChildViewHolder(body.getChildAt(it)) as RowHolder).scroll }

    private inner class SyncScrollView(content: View) : HorizontalScrollView(context) {
        private var syncing = false

        init {
            isHorizontalScrollBarEnabled = false
            // Only the cells take focus, not the header or a row around them.
            isFocusable = false
            addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        fun sync(x: Int) {
            syncing = true
            scrollTo(x, 0)
            syncing = false
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            syncing = true
            super.onLayout(changed, l, t, r, b)
            scrollTo(offset, 0)
            syncing = false
        }

        // A scroll made here (by focus or by the keys) moves every other row along.
        override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
            super.onScrollChanged(l, t, oldl, oldt)
            if (!syncing && l != offset) {
                offset = l
                scrollViews().forEach { if (it !== this) it.sync(l) }
            }
        }
    }

    private inner class RowHolder(
        row: LinearLayout,
        val header: RecyclerView.ViewHolder,
        val cells: LinearLayout
    ) : RecyclerView.ViewHolder(row) {
        val scroll = SyncScrollView(cells)
        val items = mutableListOf<RecyclerView.ViewHolder>()

        init {
            row.addView(header.itemView)
            row.addView(scroll, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
    }

    private inner class RowAdapter : RecyclerView.Adapter<RowHolder>() {

        // Each row keeps its holder through updateTable(): a focused cell is rebound in place, not
        // removed, so it keeps the focus.
        init { setHasStableIds(true) }

        override fun getItemId(position: Int) = position.toLong()

        override fun getItemCount() = rowHeaderAdapter?.rowCount ?: 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
            val row = LinearLayout(context)
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return RowHolder(row, rowHeaderAdapter!!.onCreateRowHeader(row), LinearLayout(context))
        }

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val adapter = itemAdapter ?: return
            rowHeaderAdapter?.onBindRowHeader(holder.header, position)
            val count = adapter.getItemCount(position)
            while (holder.items.size < count) {
                val column = holder.items.size
                holder.items += adapter.onCreateItem(holder.cells).also {
                    holder.cells.addView(it.itemView)
                    it.itemView.setOnClickListener { listener?.onItemClick(holder.bindingAdapterPosition, column) }
                    it.itemView.setOnFocusChangeListener { _, hasFocus ->
                        if (hasFocus) listener?.onItemSelected(holder.bindingAdapterPosition, column)
                    }
                }
            }
            while (holder.items.size > count) {
                holder.cells.removeView(holder.items.removeAt(holder.items.size - 1).itemView)
            }
            holder.items.forEachIndexed { column, item -> adapter.onBindItem(item, position, column) }
            // The cells' widths may have changed: measure them again, and the row takes the shared scroll.
            holder.cells.requestLayout()
        }
    }
}
