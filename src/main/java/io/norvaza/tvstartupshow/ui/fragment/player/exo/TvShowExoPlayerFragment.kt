/*
 * Plays a TV show's episodes in an ExoPlayer-based fragment, built through create with a show,
 * starting coordinates and an optional start-from-beginning flag. Each episode reaches onEpisode,
 * either from the show itself at start or from the mediaViewModel observer, and onEpisode starts
 * playback and rewires the titles and the next, previous, pause and end handlers for that episode.
 * Switching episodes goes through updateEpisode, which asks mediaViewModel for the new episode.
 * Progress is saved to history before each switch and on pause. When the counter reaches three,
 * automatic advancing stops for a continue-watching dialog.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.media.MediaTvShowViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistoryTvShowEpisodeViewModel
import io.norvaza.data.entity.TvShow
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.objects.showContinueWatchingDialog
import io.norvaza.tvstartupshow.ui.widget.VerticalIconText

class TvShowExoPlayerFragment : AbsExoPlayerFragment() {

  companion object {

    /**
     * Number of endings in a row that advance by themselves; starting from 0, the third one opens
     * the continue-watching dialog instead of advancing.
     */
    private const val EPISODES_WITHOUT_PAUSE_COUNT = 3

    fun create(
      tvShow: TvShow,
      coordinates: TvShow.Coordinates,
      playFromBeginning: Boolean = false
    ) : TvShowExoPlayerFragment {
      return TvShowExoPlayerFragment().also {
        it.tvShow = tvShow
        it.episodeCoordinates = coordinates
        it.playFromBeginning = playFromBeginning
      }
    }

  }

  /**
   * When true, onEpisode zeroes the progress of every episode it binds, including ones later
   * reached by next or previous, because the flag is never cleared.
   */
  private var playFromBeginning: Boolean = false

  private val mediaViewModel by viewModels<MediaTvShowViewModel>({ this }, { appViewModelFactory })

  internal val historyViewModel by viewModels<SaveHistoryTvShowEpisodeViewModel>({ this }, { appViewModelFactory })

  private var tvShow: TvShow? = null
  private var episode: TvShow.Episode? = null

  /**
   * The (0, 0) default is replaced by create and by updateEpisode, and onAviError restarts
   * playback from it.
   */
  private var episodeCoordinates = TvShow.Coordinates(0, 0)

  /**
   * True while the continue-watching dialog is open, so an episode delivered meanwhile is bound to
   * the views but not played.
   */
  private var isPauseDialog = false


  override val seekDistanceIntegerRes = R.integer.tvshow_seek_distance

  override val hasControl = true

  override fun initViewModels() {
    super.initViewModels()

    mediaViewModel.itemLiveData.handle(this, Observer(::onEpisode))

    // Binds the episode the show already holds right away; the observer above handles later
    // deliveries.
    episode = tvShow?.episodeAt(episodeCoordinates)?.also { onEpisode(it) }
  }

  override fun initViews() {
    super.initViews()

    setOnSubtitlesChosen {
      tvShow?.updateDefaultSubtitles(it)

      tvShow?.let { mediaViewModel.save(it) }
    }
  }

  override fun updateLink() {
    // Downloaded episodes keep their local media, so only streamed ones are refreshed.
    episode?.takeIf { !it.isDownloaded }?.let { mediaViewModel.updateMedia(it) }
  }

  private fun onEpisode(episode: TvShow.Episode) {
    this.episode = episode

    if (playFromBeginning) {
      episode.progress = 0L
    }

    if (!isPauseDialog) {
      playerViewModel.play(episode, shouldReset = shouldReset)
    }

    requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).visibility = View.INVISIBLE

    requireView().findViewById<TextView>(R.id.title_text).text =
      getString(R.string.player_tv_show_title, episode.tvShowTitle, episode.seasonNumber, episode.episodeNumber)

    requireView().findViewById<TextView>(R.id.subtitle_text).text = episode.title

    // next becomes the end-of-playback handler: nextFun when a following episode exists, otherwise
    // setReplayIcon.
    val next = tvShow?.episodeNext(episode.coordinates)?.let { nextEpisode ->
      val nextFun: () -> Unit = {
        episodesCounter++

        historyViewModel.saveHistory(playerViewModel.saveProgress(episode))

        if (episodesCounter == EPISODES_WITHOUT_PAUSE_COUNT) {
          isPauseDialog = true

          tvShow?.title?.let { tvShowTitle ->
            showContinueWatchingDialog(
              requireContext(),
              tvShowTitle,
              {
                // Confirming clears the pause state and the count, then moves on; the other choice
                // leaves through back navigation.
                isPauseDialog = false
                episodesCounter = 0
                updateEpisode(nextEpisode)
              },
              {
                activity?.onBackPressed()
              }
            )
          }
        } else {
          updateEpisode(nextEpisode)
        }
      }

      requireView().findViewById<ImageView>(R.id.next).setOnClickListener {
        // The increment inside nextFun brings -1 to 0, so a manual skip restarts the count and can
        // never open the dialog.
        episodesCounter = -1
        nextFun()
      }
      requireView().findViewById<ImageView>(R.id.next).visibility = View.VISIBLE

      nextFun
    } ?: run {
      requireView().findViewById<ImageView>(R.id.next).visibility = View.INVISIBLE
      ::setReplayIcon
    }

    setOnEnded(next)

    tvShow?.episodePrevious(episode.coordinates)?.let { previousEpisode ->
      requireView().findViewById<ImageView>(R.id.previous).setOnClickListener {
        // Saves the current episode's progress before leaving it.
        historyViewModel.saveHistory(playerViewModel.saveProgress(episode))

        updateEpisode(previousEpisode)
      }
      requireView().findViewById<ImageView>(R.id.previous).visibility = View.VISIBLE
    } ?: run {
      requireView().findViewById<ImageView>(R.id.previous).visibility = View.INVISIBLE
    }

    setOnPause {
      historyViewModel.saveHistory(playerViewModel.saveProgress(episode))
    }

    requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).setOnClickListener { showSubtitlesDialog(playerViewModel) }
  }

  /**
   * Hands the show and the current coordinates to PlayerUtils.play to restart it from the same
   * episode.
   */
  override fun onAviError() {
    tvShow?.let {
      context?.let { context ->
        PlayerUtils.play(context, it, episodeCoordinates)
      }
    }
  }

  internal fun updateEpisode(episode: TvShow.Episode) {
    episodeCoordinates = episode.coordinates

    mediaViewModel.update(episode)

    onMediaChanged()

    // When connected, binding is left to the mediaViewModel observer; offline, the episode is
    // bound here directly as given.
    if (!NetworkUtils.isConnected(requireContext())) {
      onEpisode(episode)
    }
  }
}
