/*
 * Fills a sport-event details panel with the category title, the event title and the event date,
 * and tints the title with the brand colour when one is set.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.view.View
import android.widget.TextView
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.R

class SportEventDetailsViewHolder(val view: View) {

    /**
     * The tint is applied once, at construction. A missing title view is skipped here, while
     * update expects it to exist.
     */
    init {
        BrandingUtils.color?.let {
            view.findViewById<TextView>(R.id.title_text)?.setTextColor(it)
        }
    }

    fun update(item: SportEvent) {
        view.findViewById<TextView>(R.id.title_text).text = item.categoryTitle
        view.findViewById<TextView>(R.id.subtitle_text).text = item.title
        // Both texts are unselected on every update and selected again 2000 ms later through
        // runnables posted to the views, so each update queues its own pair of re-selects.
        view.findViewById<TextView>(R.id.title_text).isSelected = false
        view.findViewById<TextView>(R.id.subtitle_text).isSelected = false
        view.findViewById<TextView>(R.id.title_text).postDelayed({
            view.findViewById<TextView>(R.id.title_text).isSelected = true
        }, 2000)

        view.findViewById<TextView>(R.id.subtitle_text).postDelayed({
            view.findViewById<TextView>(R.id.subtitle_text).isSelected = true
        }, 2000)
        // TimeUtils formats the date with the month written as a name.
        view.findViewById<TextView>(R.id.time_text).text = TimeUtils.getDateStringWithMonthName(item.date)
    }
}
