/*
 * Binds a TvShow.Episode to a list row showing the episode image, progress bar, numbered title,
 * description, duration with air date, a season/episode label and brand colors. The description is
 * set after layout so the title's line count can decide how many description lines fit.
 * setOnKeyListener lets the owner handle key events on the row.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.content.res.ColorStateList
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.TvShow
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.DrawableUtils
import io.norvaza.tvstartupshow.objects.ImageUtils

import kotlinx.android.synthetic.main.episode_item_layout.view.*

class EpisodeItemViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : AbsSimpleAdapter.ViewHolder<TvShow.Episode>(R.layout.episode_item_layout, inflater, parent) {

    companion object {
        private const val TWO_LINES_TEXT = 2

        private const val THREE_LINES_TEXT = 3
    }

    override fun update(item: TvShow.Episode) {
        val context = itemView.context

        val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.episode_image_width)
        // The show's banner stands in when the episode has no image of its own.
        context?.let { imageContext ->
            ImageUtils.load(imageContext, item.imageUrl ?: item.tvShowBannerUrl, itemView.art_image,
                cornerRadiusDp = cornerRadius)
        }
        // Converts the fraction to a whole percent, for example 0.42 becomes 42, and treats null
        // as 0.
        itemView.progress_bar.progress = ((item.progressPercentage ?: 0f) * 100).toInt()

        itemView.title_text.text = itemView.context.getString(
            R.string.dot_splitted_string, item.episodeNumber.toString(), item.title)

        // Deferred until the title has been laid out, since lineCount is only known after layout.
        itemView.post {
            // A two-line title leaves room for a longer description
            if (itemView.title_text.lineCount == TWO_LINES_TEXT) {
                itemView.description_text.maxLines = THREE_LINES_TEXT
            }
            itemView.description_text.text = item.description
        }

        val duration = TimeUtils.getHourMin(item.duration)
        val date = TimeUtils.getDateStringWithMonthName(item.date)
        // Duration and date are joined by one format string and then wrapped by a second format
        // string below.
        val durationDateInfo = itemView.context.getString(R.string.comma_splitted_string, duration, date)

        itemView.duration_text.text = itemView.context.getString(R.string.details_braces, durationDateInfo)

        itemView.season_episode_text.text = itemView.context.getString(
            R.string.details_season_episode,
            item.seasonNumber.toString(),
            item.episodeNumber.toString()
        )

        // Without a brand color, the progress tint and background come from the layout.
        BrandingUtils.getColor()?.let { color ->
            itemView.progress_bar.progressTintList = ColorStateList.valueOf(color)
            itemView.background = DrawableUtils.getSelectableFrame(
                itemView.resources.getDimensionPixelSize(R.dimen.stroke_width),
                color,
                ContextCompat.getColor(itemView.context, R.color.gray_light)
            )
        }
    }

    fun setOnKeyListener(onKey: (KeyEvent) -> Boolean) {
        // The callback's return value tells the view whether the key event was consumed.
        itemView.setOnKeyListener { _, _, event -> onKey(event) }
    }
}
