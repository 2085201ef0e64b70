/*
 * Details screen for a show. On top of the base's details, favourite and play wiring, it adds an
 * episodes button that is shown only when the loaded show has seasons. The play button follows the
 * show's recent episode, naming its season and episode numbers and showing its progress, or it
 * plainly plays when there is no recent episode. Playing starts at the recent episode's
 * coordinates or at 0, 0, and does nothing for a show without seasons.
 */
package io.norvaza.tvstartupshow.ui.fragment.details

import android.content.Context
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.viewmodel.details.DetailsTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.widget.OptionItemView

class TvShowDetailsFragment : AbsDetailsFragment<TvShow>(R.layout.fragment_details) {

    private val detailsViewModel: DetailsTvShowViewModel by viewModels { appViewModelFactory }

    private val updateFavoriteViewModel: UpdateFavoriteTvShowViewModel by activityViewModels { appViewModelFactory }

    private val episodesButton get() = view?.findViewById<OptionItemView>(R.id.episodes_button)

    override fun initViews() {
        super.initViews()
        // When the view has no such button, nothing here runs.
        episodesButton?.let { button ->
            BrandingUtils.color?.let { button.background = getOptionItemFrame(it) }
            // Reads data at click time, so the click does nothing until a show is set.
            button.setOnClickListener { data?.let { NavigationUtils.gotoTvShowEpisodes(button.context, it) } }
            button.setOnFocusChangeListener { view, hasFocus -> optionFocusListener(view, hasFocus) }
        }
    }

    /**
     * The show passed in has no seasons; the first load asks the server for them.
     */
    override fun getShouldFetch() = true

    override fun getBufferKey() = LifecycleBuffer.TV_SHOW_FAVORITE_REMOVE_ITEM

    override fun getViewModel() = detailsViewModel

    override fun getFavoriteViewModel() = updateFavoriteViewModel

    override fun onData(data: TvShow) {
        super.onData(data)
        // Runs on each delivered show, so the button follows the seasons of the latest load.
        episodesButton?.visibility = if (data.seasons.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Play names the recent episode and shows its progress; without one it starts the first episode.
     */
    override fun updatePlayButton() {
        // This is let on a nullable value, so the block also runs with a null episode. That case
        // falls back to plain Play, no progress and a hidden from-beginning button.
        data?.recentEpisode.let { episode ->
            val progress = episode?.progressPercentage?.takeIf { episode.progress > 0 && episode.duration > 0 }
            playButton?.setText(episode?.let { getString(R.string.button_play_episode, it.seasonNumber.toString(), it.episodeNumber.toString()) }
                ?: getString(R.string.button_play))
            playButton?.setProgress(progress)
            playFromBeginningButton?.visibility = if (progress == null) View.GONE else View.VISIBLE
        }
    }

    override fun play(context: Context, data: Identifiable) {
        val tvShow = data as TvShow
        if (tvShow.seasons.isEmpty()) return
        PlayerUtils.play(context, tvShow, tvShow.recentEpisode?.coordinates ?: TvShow.Coordinates(0, 0), playFromBeginning)
    }

    companion object {
        fun create(tvShow: TvShow) = TvShowDetailsFragment().apply { data = tvShow }
    }
}
