/*
 * Plays one TV-show episode in the VLC player and chains it to its neighbours. Each episode passes
 * through onEpisode, which starts playback, fills the title texts, wires the previous and next
 * buttons, the end-of-playback action and progress saving on pause. Episodes reach onEpisode from
 * the media view model's item LiveData, from initViews, or straight from updateEpisode when the
 * device is offline. The fields tvShow, episodeCoordinates and playFromBeginning are set through
 * create before the views are built, because initViews picks the first episode from them.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.vlc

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
import io.norvaza.tvstartupshow.objects.showContinueWatchingDialog
import io.norvaza.tvstartupshow.ui.widget.VerticalIconText

class TvShowVlcPlayerFragment : AbsVlcPlayerFragment() {
    /**
     * Starts at season 0, episode 0 from init; create overwrites it and updateEpisode keeps it in
     * step with the current episode.
     */
    private var episodeCoordinates: TvShow.Coordinates
    private var playFromBeginning: Boolean = false
    private var tvShow: TvShow? = null
    private val mediaViewModel: MediaTvShowViewModel by viewModels { appViewModelFactory }
    val historyViewModel: SaveHistoryTvShowEpisodeViewModel by viewModels { appViewModelFactory }
    override val hasControl: Boolean = true

    private var episode: TvShow.Episode? = null

    init {
        episodeCoordinates = TvShow.Coordinates(0, 0)
    }

    override fun initViewModels() {
        super.initViewModels()
        mediaViewModel.itemLiveData.handle(this, Observer { onEpisode(it) })
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<ImageView>(R.id.previous).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.next).visibility = View.INVISIBLE
        setOnSubtitlesChosen { subtitles ->
            tvShow?.updateDefaultSubtitles(subtitles)
            tvShow?.let { mediaViewModel.save(it) }
        }
        // If tvShow is null, episode stays null, nothing plays here and updateLink does nothing.
        episode = tvShow?.episodeAt(episodeCoordinates)?.also { onEpisode(it) }
    }

    override fun updateLink() {
        episode?.let { mediaViewModel.updateMedia(it) }
    }

    private fun onEpisode(episode: TvShow.Episode) {
        this.episode = episode
        // The flag is never cleared, so every episode loaded later in this fragment, including via
        // previous or next, also restarts at zero.
        if (playFromBeginning) {
            episode.progress = 0L
        }
        playerViewModel.play(episode, shouldReset)
        requireView().findViewById<TextView>(R.id.title_text).text =
                getString(R.string.player_tv_show_title, episode.tvShowTitle, episode.seasonNumber, episode.episodeNumber)
        requireView().findViewById<TextView>(R.id.subtitle_text).text =
                episode.title
        requireView().findViewById<VerticalIconText>(R.id.subtitles_icon_text).visibility = View.INVISIBLE

        // Null for the last episode; this decides below whether the end of playback advances or
        // shows the replay icon.
        val nextEpisode = tvShow?.episodeNext(episode.coordinates)
        val gotoNextEpisode: () -> Unit = {
            episodesCounter++
            historyViewModel.saveHistory(playerViewModel.saveProgress(episode))
            // After several episodes in a row, ask before going on
            if (episodesCounter == EPISODES_WITHOUT_PAUSE_COUNT) {
                // If tvShow or its title is null here, neither the dialog nor updateEpisode runs,
                // so playback simply stops.
                tvShow?.title?.let { title ->
                    showContinueWatchingDialog(
                                    requireContext(),
                                    title,
                                    onAgree = {
                                        episodesCounter = 0
                                        updateEpisode(nextEpisode!!)
                                    },
                                    onDecline = { activity?.onBackPressed() }
                            )
                }
            } else {
                // The non-null assertion holds because this lambda is only registered when
                // nextEpisode is non-null.
                updateEpisode(nextEpisode!!)
            }
        }

        val onEnded = if (nextEpisode != null) {
            requireView().findViewById<ImageView>(R.id.next).setOnClickListener {
                // Set to -1 so the lambda's increment brings it to 0: after two auto-advances, a
                // manual skip leaves the counter at 0 and three more automatic advances are needed
                // before the dialog.
                episodesCounter = -1
                gotoNextEpisode()
            }
            requireView().findViewById<ImageView>(R.id.next).visibility = View.VISIBLE

            gotoNextEpisode
        } else {
            requireView().findViewById<ImageView>(R.id.next).visibility = View.INVISIBLE
            // On the last episode, reaching the end only switches the controller to its replay
            // icon.
            vlcControllerViewHolder::setReplayIcon
        }
        setOnEnded(onEnded)

        val previousEpisode = tvShow?.episodePrevious(episode.coordinates)
        val visibility = if (previousEpisode != null) {
            requireView().findViewById<ImageView>(R.id.previous).setOnClickListener {
                // Progress of the episode being left is saved before switching, as it is for next.
                historyViewModel.saveHistory(playerViewModel.saveProgress(episode))
                updateEpisode(previousEpisode)
            }
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        requireView().findViewById<ImageView>(R.id.previous).visibility = visibility

        vlcControllerViewHolder.setSeekDistance(resources.getInteger(R.integer.tvshow_seek_distance))

        // Re-registered for every episode so the pause handler saves the one now playing.
        setOnPause { historyViewModel.saveHistory(playerViewModel.saveProgress(episode)) }
    }

    fun updateEpisode(episode: TvShow.Episode) {
        episodeCoordinates = episode.coordinates
        mediaViewModel.update(episode)
        onMediaChanged()

        // When connected, the new episode comes back through the itemLiveData observer; offline,
        // it is played as it stands.
        if (!NetworkUtils.isConnected(requireContext())) {
            onEpisode(episode)
        }
    }

    companion object {
        private const val EPISODES_WITHOUT_PAUSE_COUNT = 3

        /**
         * Must be used instead of the bare constructor, since the fields it sets are private and
         * initViews depends on them.
         */
        fun create(tvShow: TvShow, coordinates: TvShow.Coordinates, playFromBeginning: Boolean = false): TvShowVlcPlayerFragment {
            val fragment = TvShowVlcPlayerFragment()
            fragment.tvShow = tvShow
            fragment.episodeCoordinates = coordinates
            fragment.playFromBeginning = playFromBeginning

            return fragment
        }
    }
}
