/*
 * Shows one time label in the top header row. Callers set the cell width in pixels and a date that
 * TimeUtils formats, and can pick a larger or medium text size.
 */
package io.norvaza.tvstartupshow.ui.viewholder.tvguide

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.utils.TimeUtils
import io.norvaza.tvstartupshow.R

import java.util.Date

class TvGuideTopHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.tv_guide_top_header_item, parent, false)) {
    fun setWidth(value: Int) {
        // Mutates the existing params without requesting a layout, so the change takes effect on
        // the next layout pass.
        itemView.layoutParams.width = value
    }

    /**
     * Here the item view itself is treated as the TextView.
     */
    fun setDate(date: Date) {
        (itemView as TextView).text = TimeUtils.getTimeString(date)
    }

    fun enlargeText() {
        // Text sizes are in sp.
        itemView.findViewById<TextView>(R.id.text_view).textSize = 25f
    }

    fun mediumText() {
        itemView.findViewById<TextView>(R.id.text_view).textSize = 21f
    }

    companion object {
        private const val SPACE = " "
    }
}
