/*
 * Fills a row from a TvShow.Episode. Show-level fields go in the outer views: show title, show
 * image and a season/episode line. Episode details go in the nested episode_item_layout: art,
 * numbered title, description, progress, and duration with date. Both levels use the ids
 * title_text and description_text. Lookups scoped to the nested view hit its copies, while lookups
 * on itemView hit whichever match comes first. After binding, the row hides the season/episode
 * label, makes the nested block non-focusable, and applies branding when a color is set.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.TvShow
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.DrawableUtils
import io.norvaza.tvstartupshow.objects.ImageUtils

class TvShowEpisodeViewHolder(inflater: LayoutInflater, parent: ViewGroup) : PagingAdapter.ViewHolder<TvShow.Episode>(R.layout.tv_show_episode_item_layout, inflater, parent) {

    override fun placeholder() {

    }

    override fun update(item: TvShow.Episode) {
        itemView.context?.let {
            val artImageWidth = it.resources.getDimensionPixelOffset(R.dimen.episode_image_width)
            // If the episode has no image of its own, the show's banner is used instead.
            ImageUtils.load(it, item.imageUrl ?: item.tvShowBannerUrl, itemView.findViewById<View>(R.id.episode_item_layout).findViewById(R.id.art_image), width = artImageWidth)
            val tvShowImageWidth = it.resources.getDimensionPixelOffset(R.dimen.grid_item_width)
            ImageUtils.load(it, item.tvShowImageUrl, itemView.findViewById(R.id.tv_show_image), width = tvShowImageWidth)
        }
        itemView.findViewById<TextView>(R.id.title_text).text = item.tvShowTitle
        itemView.findViewById<TextView>(R.id.description_text).text = itemView.context.getString(R.string.details_season_episode_full, item.seasonNumber.toString(), item.episodeNumber.toString())
        itemView.findViewById<View>(R.id.episode_item_layout).apply {
            // Inside apply the receiver is the nested view, so findViewById and context here
            // search and use that view, not itemView.
            findViewById<TextView>(R.id.title_text).text = context.getString(R.string.dot_splitted_string, item.episodeNumber.toString(), item.title)
            findViewById<TextView>(R.id.description_text).text = item.description
            // progressPercentage is a fraction. For example, 0.429 becomes 42.9, and toInt
            // truncates that to 42. A null value gives 0.
            findViewById<ProgressBar>(R.id.progress_bar).progress = ((item.progressPercentage ?: 0.0f) * 100).toInt()
            val duration = TimeUtils.getHourMin(item.duration)
            val date = TimeUtils.getDateStringWithMonthName(item.date)
            val durationDateInfo = itemView.context.getString(R.string.comma_splitted_string, duration, date)
            // This lookup is made on itemView, not on the nested view, even though it sits inside
            // the apply block.
            itemView.findViewById<TextView>(R.id.duration_text).text = itemView.context.getString(R.string.details_braces, durationDateInfo)
        }
        itemView.findViewById<TextView>(R.id.season_episode_text).visibility = View.INVISIBLE
        // With the nested block not focusable, D-pad focus lands on the whole row, which is the
        // view that gets the selectable frame background below.
        itemView.findViewById<View>(R.id.episode_item_layout).isFocusable = false
        val brandingColor = BrandingUtils.getColor()
        brandingColor?.let { color ->
            itemView.findViewById<ProgressBar>(R.id.progress_bar).progressTintList = ColorStateList.valueOf(color)
            itemView.background = DrawableUtils.getSelectableFrame(itemView.resources.getDimensionPixelSize(R.dimen.stroke_width), color, ContextCompat.getColor(itemView.context, R.color.gray_light))
        }
    }
}
