/*
 * Fills a card's title, subtitle and time lines from either a LiveTv channel or a SportEvent; any
 * other Identifiable leaves the views unchanged. For LiveTv it finds the program airing now and
 * shows the channel, that program's title and its start–stop times. For SportEvent it shows the
 * category, the event title and a date with the month name. Both branches deselect the title and
 * subtitle, then reselect them two seconds later. The branding colour is applied once, when the
 * holder is created.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.view.View
import android.widget.TextView
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.orZero
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.R

class CardDetailsViewHolder(val view: View) {
    /**
     * If BrandingUtils.getColor returns null, the title keeps the colour from its layout. The safe
     * call also tolerates a missing title view here, unlike update.
     */
    init {
        val color = BrandingUtils.getColor()
        if (color != null) {
            view.findViewById<TextView>(R.id.title_text)?.setTextColor(color)
        }
    }

    fun update(item: Identifiable) {
        // Only the SportEvent branch assigns this value; the LiveTv branch builds its time text
        // inline.
        val timeText: CharSequence?
        when (item) {
            is LiveTv -> {
                view.findViewById<TextView>(R.id.title_text).run {
                    text = item.title
                }
                val currentTime = System.currentTimeMillis()
                // Picks the first program with start ≤ now ≤ stop, inclusive at both ends; with
                // now = 1000, a program spanning 900 to 1100 matches. A null start counts as 0, so
                // it always passes, while a null stop counts as 0 and never matches. If nothing
                // matches, the subtitle is cleared.
                val program = item.programs.find { currentTime >= it?.start?.time.orZero() && currentTime <= it?.stop?.time.orZero() }
                view.findViewById<TextView>(R.id.subtitle_text).run {
                    text = program?.title
                }
                //setting marquee
                view.findViewById<TextView>(R.id.title_text).run {
                    // Deselecting now and posting a reselection 2000 ms later means
                    // selection-driven behaviour, such as marquee scrolling, restarts after a
                    // pause on every update.
                    isSelected = false
                    view.findViewById<TextView>(R.id.title_text).postDelayed({
                        isSelected = true
                    }, 2000)
                }
                view.findViewById<TextView>(R.id.subtitle_text).run {
                    isSelected = false
                    view.findViewById<TextView>(R.id.subtitle_text).postDelayed({
                        isSelected = true
                    }, 2000)
                }
                val startTime = TimeUtils.getTimeString(program?.start)
                val stopTime = TimeUtils.getTimeString(program?.stop)
                view.findViewById<TextView>(R.id.time_text).run {
                    // The "no info" text is used only when both times are empty; if just one is
                    // present, the other is passed to the format as it is.
                    text = if (startTime.isNullOrEmpty() && stopTime.isNullOrEmpty())
                        view.context?.getString(R.string.no_info)
                    else
                        view.context?.getString(R.string.time, startTime, stopTime)
                }
            }
            is SportEvent -> {
                view.findViewById<TextView>(R.id.title_text).run {
                    text = item.categoryTitle
                }
                view.findViewById<TextView>(R.id.subtitle_text).run {
                    text = item.title
                }
                //setting marquee
                view.findViewById<TextView>(R.id.title_text).run {
                    isSelected = false
                    view.findViewById<TextView>(R.id.title_text).postDelayed({
                        isSelected = true
                    }, 2000)
                }
                view.findViewById<TextView>(R.id.subtitle_text).run {
                    isSelected = false
                    view.findViewById<TextView>(R.id.subtitle_text).postDelayed({
                        isSelected = true
                    }, 2000)
                }
                // The date string is stored in timeText and then written to the time line below.
                timeText = TimeUtils.getDateStringWithMonthName(item.date)
                view.findViewById<TextView>(R.id.time_text).run {
                    text = timeText
                }
            }
        }
    }
}
