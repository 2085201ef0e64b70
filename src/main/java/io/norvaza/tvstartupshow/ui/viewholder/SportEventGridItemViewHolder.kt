/*
 * Fills a grid cell from a SportEvent: the banner image, category and event titles, a
 * watch-progress bar, the date and a favorite icon. Then, when a branding color exists, it
 * recolors the focus frame, the category text and the progress bar. update is the only method that
 * writes event data. setNextFocus and setAdjustWidth only change focus routing and sizing, and the
 * adapter may call them on their own. placeholder leaves the views as they are.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar

import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.DrawableUtils
import io.norvaza.tvstartupshow.objects.ImageUtils

class SportEventGridItemViewHolder(val context: Context, inflater: LayoutInflater, parent: ViewGroup) : PagingAdapter.ViewHolder<SportEvent>(R.layout.sport_event_grid_item_layout, inflater, parent) {

    fun setNextFocus(nextFocusId: Int) {
        // Pressing up on the D-pad from this cell moves focus to the view with this id, not to the
        // one Android's own focus search would pick.
        itemView.nextFocusUpId = nextFocusId
    }

    fun setAdjustWidth() {
        // Changes the width on the layout params object the view already has. No new params are
        // set and no layout is requested here.
        itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun placeholder() {

    }

    override fun update(sportEvent: SportEvent) {
        // The live_tv_item_width dimension is passed as the target width for the image load, so
        // the banner is sized to that value and not to the measured cell.
        val placeholderWidth = itemView.context.resources.getDimensionPixelSize(R.dimen.live_tv_item_width)
        itemView.context?.let {
            ImageUtils.loadWithTransparent(it, sportEvent.imageUrl, itemView.findViewById(R.id.banner_image), placeholderWidth)
        }
        // The fallback text applies when the category is null or when its title is null.
        itemView.findViewById<TextView>(R.id.title_text).text = sportEvent.category.let { it?.title }
                ?: itemView.context.getString(R.string.no_info)
        itemView.findViewById<TextView>(R.id.event_title_text).text = sportEvent.title
                ?: itemView.context.getString(R.string.no_info)
        // Progress is scaled to a percentage of duration; e.g. progress 30 with duration 120
        // gives 25.
        itemView.findViewById<RoundCornerProgressBar>(R.id.progress_bar).progress = sportEvent.progress.toFloat() / sportEvent.duration * 100
        itemView.findViewById<TextView>(R.id.date_text).text = TimeUtils.getDateStringWithMonthName(sportEvent.date)
        // GONE removes the icon's space completely, so the layout closes up around it when the
        // event is not a favorite.
        itemView.findViewById<ImageView>(R.id.icon_favorite).visibility = if (sportEvent.isFavorite) View.VISIBLE else View.GONE
        // Branding runs last on every bind, so its colors replace the layout's default colors on
        // the views it touches.
        showBrandingIfNecessary()
    }

    /**
     * Does nothing when no branding color is set, so the layout's own colors stay.
     */
    private fun showBrandingIfNecessary() {
        val brandingColor = BrandingUtils.getColor()
        // The foreground frame is set only if the root is a FrameLayout; for any other root type
        // the safe cast skips it.
        if (brandingColor != null) {
            (itemView as? FrameLayout)?.foreground = DrawableUtils.getFocusableFrame(itemView.resources.getDimensionPixelSize(R.dimen.stroke_width), brandingColor)
            val textView: TextView = itemView.findViewById(R.id.title_text)
            textView.setTextColor(brandingColor)
            val progressBar: RoundCornerProgressBar = itemView.findViewById(R.id.progress_bar)
            progressBar.setProgressColor(brandingColor)
        }
    }
}
