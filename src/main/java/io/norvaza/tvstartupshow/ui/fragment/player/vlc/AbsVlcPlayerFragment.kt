/*
 * Fulfils the same playback contract as the ExoPlayer fragment, backed by VlcPlayerViewModel and
 * its vlcPlayerManager. Playing state, position and length are read from the manager, and commands
 * go to the view model. initViewModels attaches a VLCVideoLayout to the manager and observes
 * end-of-media events, subtitles and errors as LiveData. onDestroyView detaches the views. No
 * player listener is held here, so detaching the views is the only cleanup.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.vlc

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import io.norvaza.core.viewmodel.player.VlcPlayerViewModel
import io.norvaza.data.interfaces.playable.PlayableStream
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.player.AbsPlayerFragment
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

abstract class AbsVlcPlayerFragment : AbsPlayerFragment() {

    protected val playerViewModel by viewModels<VlcPlayerViewModel> { appViewModelFactory }

    /**
     * Hands the base class's controller holder to subclasses under this name.
     */
    protected val vlcControllerViewHolder get() = controllerViewHolder

    override val isPlaying get() = playerViewModel.vlcPlayerManager.isPlaying

    override val position get() = playerViewModel.vlcPlayerManager.currentPosition

    override val duration get() = playerViewModel.vlcPlayerManager.length

    override fun play(playable: PlayableVod) = playerViewModel.play(playable, shouldReset)

    override fun play(playable: PlayableStream) = playerViewModel.play(playable)

    override fun <T : PlayableVod> saveProgress(playable: T) = playerViewModel.saveProgress(playable)

    override fun resume() = playerViewModel.resume()

    override fun pause() = playerViewModel.pause()

    override fun replay() = playerViewModel.replay(true)

    override fun seekBy(mills: Long) {
        // Seeks by setting an absolute position clamped at 0: position 3000 with mills -10000
        // gives -7000, which becomes 0. No upper bound is applied here.
        playerViewModel.vlcPlayerManager.currentPosition = (position + mills).coerceAtLeast(0)
    }

    override fun initViewModels() {
        super.initViewModels()
        // A fresh layout for each view, attached to the manager until onDestroyView detaches it.
        val videoLayout = VLCVideoLayout(requireContext())
        requireView().findViewById<ViewGroup>(R.id.video_container).addView(videoLayout)
        playerViewModel.vlcPlayerManager.attachViews(videoLayout)

        playerViewModel.eventLiveData.observe(this, Observer {
            // Only EndReached ends playback; every other event type is ignored.
            if (it.type == MediaPlayer.Event.EndReached) onEnded()
        })
        playerViewModel.subtitlesLiveData.observe(this, Observer(::showSubtitlesVisible))
        // Below the error limit the link is refreshed quietly; past it, retry starts the count again.
        playerViewModel.errorLiveData.observe(this, Observer {
            // When an error is shown, the dialog's action replays through the view model;
            // otherwise the base class's retry() runs with no dialog.
            if (it.shouldShow) showPlayerError(it.playerErrorType) { playerViewModel.replay(true) } else retry()
        })
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<View>(R.id.subtitles_icon_text).setOnClickListener {
            showSubtitlesDialog(playerViewModel.getSubtitles()) {
                // A negative index from the dialog means subtitles off, the same rule as in the
                // ExoPlayer fragment.
                if (it < 0) playerViewModel.disableSubtitles() else playerViewModel.enableSubtitles(it)
            }
        }
    }

    override fun onDestroyView() {
        // Detach before the base teardown, so the manager stops rendering into the layout that is
        // being removed.
        playerViewModel.vlcPlayerManager.detachViews()
        super.onDestroyView()
    }
}
