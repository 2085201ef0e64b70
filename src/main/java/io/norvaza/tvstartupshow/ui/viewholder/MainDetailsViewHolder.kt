/*
 * Fills a details panel from a MainDetailsHolder on each update call, writing title, year,
 * duration, rating, vote count and plot into views found inside the given view, and hides the
 * rating block when there is no rating.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.view.View
import android.widget.TextView
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.toDecimalFormat
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.tvstartupshow.R

class MainDetailsViewHolder(val view: View, val plotView: TextView? = null) {

    fun update(info: MainDetailsHolder) {
        with(view) {
            findViewById<TextView>(R.id.title_text).text = info.title
            findViewById<TextView>(R.id.year_text).text = info.releaseYear?.toString()
            // A null duration leaves the text null; otherwise TimeUtils formats it as hours and
            // minutes.
            findViewById<TextView>(R.id.duration_text).text = info.duration?.let { TimeUtils.getHourMin(it) }
            findViewById<TextView>(R.id.imdb_rating).text = info.imdbRating?.toString()
            // A null vote count shows empty text, whereas a null year or rating leaves the text
            // null.
            findViewById<TextView>(R.id.imdb_votes).text = info.imdbVotes?.toDecimalFormat() ?: ""
            // Falls back to the layout's own plot view when none was passed in
            if ((plotView ?: findViewById<TextView>(R.id.plot_text))?.text.toString() != info.description) {
                (plotView ?: findViewById<TextView>(R.id.plot_text))?.text = info.description
            }
            // The whole rating view is hidden, not just its text, so a missing rating leaves no
            // empty label or icon behind.
            findViewById<View>(R.id.imdb_rating_view).visibility =
                    if (info.imdbRating == null) View.GONE else View.VISIBLE
        }
    }
}
