/*
 * Binds a CardViewable item to a focusable card with artwork, playback progress, a favorite badge
 * and brand-colored focus frame and progress bar. The caller sets showAdditionalInfo before
 * binding, and then Movie cards also show remaining time while TvShow cards show remaining time
 * plus a season/episode label. For a show whose recent episode is finished, the label points to
 * the following episode instead. setAdjustWidth and setNextFocus tune layout and D-pad focus from
 * outside.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Favorable
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.DrawableUtils
import io.norvaza.tvstartupshow.objects.ImageUtils

import kotlinx.android.synthetic.main.card_viewable_item_layout.view.*

class CardViewableViewHolder<T : CardViewable>(
    inflater: LayoutInflater,
    parent: ViewGroup
) : PagingAdapter.ViewHolder<T>(R.layout.card_viewable_item_layout, inflater, parent) {
    override fun update(item: T) {
        val cornerPx = itemView.context.resources.getDimensionPixelSize(R.dimen.grid_item_width)
        itemView.context?.let { context ->
            ImageUtils.load(context, item.imageUrl, itemView.art_image, cornerRadiusDp = cornerPx)
        }

        // Starts from the item's progress fraction scaled to a 0–100 range, with null read as 0;
        // for TvShow cards the recent episode's fraction may overwrite it below.
        itemView.progress_bar.progress = (item.playbackProgress ?: 0f) * 100

        itemView.icon_favorite.visibility = if (item is Favorable && item.isFavorite) View.VISIBLE else View.GONE

        // With no brand color, the frame and progress color keep whatever the layout or an earlier
        // bind set.
        BrandingUtils.getColor()?.let { color ->
            (itemView as? FrameLayout)?.foreground = DrawableUtils.getFocusableFrame(
                    itemView.resources.getDimensionPixelSize(R.dimen.stroke_width),
                    color
            )
            itemView.progress_bar.progressColor = color
        }

        // Read during every bind, so it must be set before update runs.
        if (showAdditionalInfo) {
            if (item is Movie) {
                itemView.gradient_bottom.visibility = View.VISIBLE
                itemView.progress_bar.visibility = View.VISIBLE

                val timeRemaining = item.duration - item.progress
                // Shows time only for partly watched items: progress 0 makes timeRemaining equal
                // duration, and full progress makes it 0. Example: duration 3600 and progress 600
                // give 3000, which is shown.
                if (timeRemaining != 0L && timeRemaining != item.duration && !item.isFinished) {
                    itemView.time_remaining.text = TimeUtils.getHourMin(timeRemaining)
                } else {
                    itemView.time_remaining.text = ""
                }
            }

            if (item is TvShow) {
                itemView.gradient_bottom.visibility = View.VISIBLE
                itemView.gradient_top.visibility = View.VISIBLE
                // Cleared first so a recycled holder does not keep the previous show's text when
                // recentEpisode is null.
                itemView.time_remaining.text = ""
                itemView.current_episode.text = ""
                itemView.progress_bar.visibility = View.VISIBLE

                item.recentEpisode?.let { recentEpisode ->
                    val timeRemaining = recentEpisode.duration - recentEpisode.progress

                    if (timeRemaining != 0L && timeRemaining != recentEpisode.duration && !recentEpisode.isFinished) {
                        itemView.time_remaining.text = TimeUtils.getHourMin(timeRemaining)
                    } else {
                        itemView.time_remaining.text = ""
                    }

                    itemView.current_episode.text = itemView.context.getString(
                            R.string.details_season_episode,
                            recentEpisode.seasonNumber.toString(),
                            recentEpisode.episodeNumber.toString()
                    )

                    // Replaces the show-level progress set earlier with the recent episode's own
                    // fraction.
                    itemView.progress_bar.progress = (recentEpisode.progressPercentage ?: 0f) * 100
                }

                item.recentEpisode?.let { recentEpisode ->
                    if (recentEpisode.isFinished) {
                        // INVISIBLE hides the bar but keeps its layout space, unlike GONE.
                        itemView.progress_bar.visibility = View.INVISIBLE
                        item.recentEpisodeCoordinates?.let { recentCoordinates ->
                            val seasonIndex = item.getSeasonIndexByNumber(recentCoordinates.season)
                            val episodeIndex = seasonIndex?.let {
                                item.getEpisodeIndexByNumber(it, recentCoordinates.episode)
                            }
                            val indexCoordinates = if (seasonIndex != null && episodeIndex != null) {
                                TvShow.Coordinates(seasonIndex, episodeIndex)
                            } else {
                                null
                            }
                            // Show the episode after the finished one, falling back to the first episode
                            val coordinates = indexCoordinates?.let {
                                item.episodeNext(it)?.coordinates
                            } ?: TvShow.Coordinates(0, 0)
                            // If no episode exists at the chosen coordinates, the label keeps the
                            // finished episode's text set above.
                            item.episodeAt(coordinates)?.let { episode ->
                                itemView.current_episode.text = itemView.context.getString(
                                        R.string.details_season_episode,
                                        episode.seasonNumber.toString(),
                                        episode.episodeNumber.toString()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun placeholder() {
        // Marks the card while no item is bound.
        itemView.art_image.setBackgroundColor(Color.RED)
    }

    // Defaults to false, which limits cards to artwork, progress, favorite badge and branding.
    var showAdditionalInfo: Boolean = false

    fun setAdjustWidth() {
        // Makes the card fill its parent's width instead of the width given by its layout.
        itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    fun setNextFocus(nextFocusUpId: Int) {
        // Sets the view that receives focus when the user presses D-pad up on this card.
        itemView.nextFocusUpId = nextFocusUpId
    }
}
