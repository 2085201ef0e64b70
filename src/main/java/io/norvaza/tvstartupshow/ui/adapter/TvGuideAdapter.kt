/*
 * Builds the guide table once in update and serves it to TableRecyclerView through three adapter
 * roles and an item listener. update floors the start to the half hour, counts columns up to the
 * latest stop, and cuts each channel's programmes into cells clipped to that window; binding turns
 * cell times into pixel widths through x. Focus on a cell selects its row header, reports the
 * programme and, on a row's last cell, the end; a click reports the channel list and the row.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.enumes.TvGuideFontSize
import io.norvaza.tablerecyclerview.TableRecyclerView
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.DrawableUtils
import io.norvaza.tvstartupshow.ui.viewholder.tvguide.TvGuideLeftHeaderViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.tvguide.TvGuideTopHeaderViewHolder
import java.util.Date

/**
 * The guide table: a row a channel, a column header every half hour from the current half hour to
 * the end of the latest programme, and a cell a programme, as wide as its time on the axis. Gaps
 * in a channel's guide are cells without a programme.
 */
class TvGuideAdapter :
    TableRecyclerView.RowHeaderAdapter<TvGuideLeftHeaderViewHolder>,
    TableRecyclerView.ColumnHeaderAdapter<TvGuideTopHeaderViewHolder>,
    TableRecyclerView.ItemAdapter<TvGuideAdapter.ItemViewHolder>,
    TableRecyclerView.OnItemListener {

    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * A span of the axis in epoch milliseconds, holding the programme shown there or null for a
     * gap.
     */
    private class Cell(val program: LiveTv.Program?, val start: Long, val stop: Long)

    /**
     * Read at bind time: LARGE and MEDIUM change header text, and only LARGE changes cell text.
     */
    var fontSize = TvGuideFontSize.SMALL

    private var liveTvs = listOf<LiveTv>()
    /**
     * Cells of each channel, in time order and never overlapping; row i belongs to liveTvs[i].
     */
    private var rows = listOf<List<Cell>>()
    /**
     * Epoch milliseconds of the first column.
     */
    private var start = 0L
    /**
     * -1 means no row is selected.
     */
    private var selectedRow = -1
    /**
     * Which row each bound header holder shows, so select can restyle headers on screen without
     * rebinding.
     */
    private val headers = mutableMapOf<TvGuideLeftHeaderViewHolder, Int>()
    private var onProgramSelected: (LiveTv, LiveTv.Program) -> Unit = { _, _ -> }
    private var onLiveTvClick: (List<LiveTv>, Int) -> Unit = { _, _ -> }
    private var onEndReached: () -> Unit = {}

    /**
     * columnCount counts header slots; the number of cells in a row comes from getItemCount and
     * differs from row to row.
     */
    override val rowCount get() = rows.size
    override val columnCount get() = columns
    private var columns = 0

    fun setOnProgramSelected(onProgramSelected: (LiveTv, LiveTv.Program) -> Unit) {
        this.onProgramSelected = onProgramSelected
    }

    fun setOnLiveTvClick(onLiveTvClick: (List<LiveTv>, Int) -> Unit) {
        this.onLiveTvClick = onLiveTvClick
    }

    /**
     * Called when a row's last cell, at the end of the time axis, takes focus.
     */
    fun setOnEndReached(onEndReached: () -> Unit) {
        this.onEndReached = onEndReached
    }

    fun update(list: List<LiveTv>) {
        val programs = list.flatMap { it.programs }.filterNotNull()
        // Floors now to a SLOT boundary of epoch time: 10:47:20 becomes 10:30:00 wherever the zone
        // offset is a whole or half hour.
        start = System.currentTimeMillis().let { it - it % SLOT }
        // The latest stop over all channels; with no stop times it is 0, which lies before start.
        val end = programs.mapNotNull { it.stop?.time }.maxOrNull() ?: 0L
        // Ceiling division, at least 1: start 10:30 and end 12:10 span 100 minutes, and (100 + 29)
        // / 30 gives 4 columns, to 12:30; an end before start still gives 1.
        columns = maxOf(1, ((end - start + SLOT - 1) / SLOT).toInt())
        // The window ends a whole number of columns after start, so the last cell ends with the
        // last header.
        val stop = start + columns * SLOT
        liveTvs = list
        rows = list.map { liveTv ->
            val cells = mutableListOf<Cell>()
            var time = start
            // Programmes without a start or stop are skipped below.
            liveTv.programs.filterNotNull().sortedBy { it.start }.forEach {
                // Clipped to begin no earlier than start or the previous cell's end: with start
                // 10:30, programmes 10:00–11:00 and 10:45–11:30 become cells 10:30–11:00 and
                // 11:00–11:30.
                val from = maxOf(it.start?.time ?: return@forEach, time)
                val to = minOf(it.stop?.time ?: return@forEach, stop)
                // Drops programmes wholly outside the window or wholly hidden behind an earlier
                // one.
                if (to <= from) return@forEach
                // A gap before the programme becomes an empty cell, shown as no info.
                if (from > time) cells += Cell(null, time, from)
                cells += Cell(it, from, to)
                time = to
            }
            // Fills to the window end, so each row spans start to stop; a channel with no usable
            // programme is a single empty cell.
            if (time < stop) cells += Cell(null, time, stop)
            cells
        }
    }

    fun unselect() = select(-1)

    private fun select(row: Int) {
        selectedRow = row
        // Only header holders recorded in headers are restyled; those bound later read selectedRow
        // in onBindRowHeader.
        headers.forEach { (holder, headerRow) ->
            holder.isSelected = headerRow == row
            holder.changeBackground(headerRow == row)
        }
    }

    /**
     * Pixels from start, at tv_guide_slot_width per SLOT, multiplied before dividing: with a 300
     * px slot, 45 minutes after start is 450 px.
     */
    private fun x(view: View, time: Long) =
        ((time - start) * view.resources.getDimensionPixelSize(R.dimen.tv_guide_slot_width) / SLOT).toInt()

    override fun onCreateRowHeader(parent: ViewGroup) = TvGuideLeftHeaderViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindRowHeader(holder: TvGuideLeftHeaderViewHolder, row: Int) {
        val liveTv = liveTvs[row]
        // Overwrites the entry, so a reused holder is moved to its new row.
        headers[holder] = row
        holder.setText(liveTv.title)
        holder.setImage(liveTv.imageUrl)
        holder.setStarVisibility(liveTv.isFavorite)
        holder.isSelected = row == selectedRow
        holder.changeBackground(row == selectedRow)
        when (fontSize) {
            TvGuideFontSize.LARGE -> holder.enlargeText()
            TvGuideFontSize.MEDIUM -> holder.mediumText()
            TvGuideFontSize.SMALL -> Unit
        }
    }

    override fun onCreateColumnHeader(parent: ViewGroup) = TvGuideTopHeaderViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindColumnHeader(holder: TvGuideTopHeaderViewHolder, column: Int) {
        // Every column header is one slot wide, the pixel offset of start + SLOT.
        holder.setWidth(x(holder.itemView, start + SLOT))
        holder.setDate(Date(start + column * SLOT))
        when (fontSize) {
            TvGuideFontSize.LARGE -> holder.enlargeText()
            TvGuideFontSize.MEDIUM -> holder.mediumText()
            TvGuideFontSize.SMALL -> Unit
        }
    }

    override fun getItemCount(row: Int) = rows[row].size

    override fun onCreateItem(parent: ViewGroup) = ItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.tv_guide_item, parent, false).apply {
            BrandingUtils.color?.let {
                background = DrawableUtils.getSelectableTint(it, it, ContextCompat.getColor(context, R.color.tv_guide_item_bg))
            }
        }
    )

    override fun onBindItem(holder: ItemViewHolder, row: Int, column: Int) {
        val cell = rows[row][column]
        (holder.itemView as TextView).apply {
            // Both edges are measured from start so cells line up with the headers: a 10:30–11:15
            // cell at 300 px a slot is 450 px wide.
            layoutParams.width = x(this, cell.stop) - x(this, cell.start)
            text = cell.program?.title ?: context.getString(R.string.no_info)
            if (fontSize == TvGuideFontSize.LARGE) textSize = LARGE_TEXT
        }
    }

    override fun onItemSelected(row: Int, column: Int) {
        // Ignores rows outside the current table.
        if (row !in rows.indices) return
        select(row)
        // A gap cell selects its row but reports no programme.
        rows[row][column].program?.let { onProgramSelected(liveTvs[row], it) }
        // A row's last cell ends at the window's end, so focus there means the time axis has run
        // out.
        if (column == rows[row].lastIndex) onEndReached()
    }

    override fun onItemClick(row: Int, column: Int) {
        // Hands on the whole channel list with the row, which is the channel's index in it.
        if (row in rows.indices) onLiveTvClick(liveTvs, row)
    }

    companion object {
        /** A column of the time axis: half an hour, in milliseconds. */
        private const val SLOT = 30 * 60 * 1000L
        /**
         * Cell text size for LARGE, in the scaled-pixel units TextView.textSize uses.
         */
        private const val LARGE_TEXT = 16f
    }
}
