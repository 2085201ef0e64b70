/*
 * Finds the episode to play, either given directly or looked up in a show by coordinates, asks the
 * media view model for it together with its whole show, and only then creates the player fragment
 * with that show and the episode's coordinates. It bypasses the shared item flow: an episode that
 * cannot be found finishes the activity at once, and a load error opens the error alert with
 * finish as its callback.
 */
package io.norvaza.tvstartupshow.ui.activity.player

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.viewmodel.media.MediaTvShowViewModel
import io.norvaza.data.entity.TvShow
import io.norvaza.data.enumes.MediaType
import io.norvaza.tvstartupshow.ui.fragment.player.exo.TvShowExoPlayerFragment
import io.norvaza.tvstartupshow.ui.fragment.player.vlc.TvShowVlcPlayerFragment

class TvShowPlayerActivity : AbsPlayerActivity() {

    private val mediaViewModel by viewModels<MediaTvShowViewModel> { appViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the show-and-coordinates intent sets this; the episode intent leaves it false.
        val playFromBeginning = intent.getBooleanExtra(PLAY_FROM_BEGINNING_KEY, false)
        // An episode extra wins; otherwise the show and coordinates extras are both required, and
        // if episodeAt finds nothing the activity finishes without a player.
        val episode = intent.getSerializableExtra(EPISODE_KEY) as? TvShow.Episode
            ?: (intent.getSerializableExtra(TV_SHOW_KEY) as TvShow)
                .episodeAt(intent.getSerializableExtra(COORDINATES_KEY) as TvShow.Coordinates)
            ?: return finish()

        // The whole show comes back with the episode's link and subtitles, so the player can go on
        // to the episodes around it.
        mediaViewModel.tvShowLiveData.observe(this, Observer { data ->
            val tvShow = data.data
            when (data.state) {
                // Looks the episode up again in the returned show by season and number, so the
                // fragment gets the returned copy; if it is missing, nothing is shown.
                State.SUCCESS -> tvShow?.episodeAt(episode.seasonNumber, episode.episodeNumber)?.let {
                    showPlayer(
                        false,
                        it.mediaType == MediaType.AVI,
                        { TvShowExoPlayerFragment.create(tvShow, it.coordinates, playFromBeginning) },
                        { TvShowVlcPlayerFragment.create(tvShow, it.coordinates, playFromBeginning) }
                    )
                }
                // The alert calls finish, closing the player once the error has been shown.
                State.ERROR -> data.error?.let { errorDialog?.showDataErrorAlert(this, it, ::finish) }
                else -> Unit
            }
        })
        // Starts the request whose result the observer above turns into a player.
        mediaViewModel.updateWithTvShow(episode, true)
    }

    companion object {
        /**
         * All four keys are private, so the extras come only from the createIntent overloads.
         */
        private const val TV_SHOW_KEY = "TV_SHOW_KEY"
        private const val COORDINATES_KEY = "COORDINATES_KEY"
        private const val EPISODE_KEY = "EPISODE_KEY"
        private const val PLAY_FROM_BEGINNING_KEY = "PLAY_FROM_BEGINNING_KEY"

        fun createIntent(
            context: Context,
            tvShow: TvShow,
            coordinates: TvShow.Coordinates,
            playFromBeginning: Boolean
        ): Intent = Intent(context, TvShowPlayerActivity::class.java)
            .putExtra(TV_SHOW_KEY, tvShow)
            .putExtra(COORDINATES_KEY, coordinates)
            .putExtra(PLAY_FROM_BEGINNING_KEY, playFromBeginning)

        fun createIntent(context: Context, episode: TvShow.Episode): Intent =
            Intent(context, TvShowPlayerActivity::class.java).putExtra(EPISODE_KEY, episode)
    }
}
