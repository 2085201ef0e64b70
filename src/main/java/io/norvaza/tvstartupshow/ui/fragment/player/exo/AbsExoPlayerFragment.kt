package io.norvaza.tvstartupshow.ui.fragment.player.exo

import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import io.norvaza.core.error.PlayerErrorType
import io.norvaza.core.viewmodel.player.PlayerViewModel
import io.norvaza.data.interfaces.playable.PlayableStream
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.player.AbsPlayerFragment

abstract class AbsExoPlayerFragment : AbsPlayerFragment() {

    protected val playerViewModel by viewModels<PlayerViewModel> { appViewModelFactory }

    /**
     * How far rewind and forward go; null keeps the controller's default.
     */
    open val seekDistanceIntegerRes: Int? = null

    private val player get() = playerViewModel.getPlayer()

    private lateinit var surfaceView: SurfaceView

    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            if (state == Player.STATE_ENDED) onEnded()
        }

        // ExoPlayer gives the side-loaded SRT as cues; they are drawn as plain text.
        override fun onCues(cues: MutableList<Cue>) {
            view?.findViewById<TextView>(R.id.cues_text)?.text = cues.joinToString("\n") { it.text ?: "" }
        }

        override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {
            showSubtitlesVisible(playerViewModel.subtitles)
        }
    }

    override val isPlaying get() = player.playWhenReady

    override var position
        get() = playerViewModel.currentPosition
        set(value) {
            playerViewModel.currentPosition = value
        }

    override val duration get() = player.duration

    override fun play(playable: PlayableVod) = playerViewModel.play(playable, shouldReset = shouldReset)

    override fun play(playable: PlayableStream) = playerViewModel.play(playable)

    override fun <T : PlayableVod> saveProgress(playable: T) = playerViewModel.saveProgress(playable)

    override fun resume() = playerViewModel.resume()

    override fun pause() = playerViewModel.pause()

    override fun replay() {
        position = 0
        resume()
    }

    /**
     * ExoPlayer plays no AVI: the item is opened again, in VLC, and this screen closes.
     */
    open fun onAviError() {
        content?.onAviError()
    }

    protected fun setReplayIcon() = controllerViewHolder.setReplayIcon()

    protected fun showSubtitlesDialog(viewModel: PlayerViewModel) = showSubtitlesDialog(viewModel.subtitles) {
        if (it < 0) viewModel.disableSubtitles() else viewModel.enableSubtitles(it)
    }

    override fun initViewModels() {
        super.initViewModels()
        seekDistanceIntegerRes?.let { controllerViewHolder.setSeekDistance(resources.getInteger(it)) }
        surfaceView = SurfaceView(requireContext())
        requireView().findViewById<ViewGroup>(R.id.video_container).addView(surfaceView)
        player.setVideoSurfaceView(surfaceView)
        player.addListener(listener)
        playerViewModel.errorLiveData.observe(this, Observer {
            if (it == PlayerErrorType.AVI_ERROR) showPlayerError(it) {
                onAviError()
                activity?.finish()
            } else showPlayerError(it)
        })
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<View>(R.id.subtitles_icon_text).setOnClickListener { showSubtitlesDialog(playerViewModel) }
    }

    override fun onDestroyView() {
        player.removeListener(listener)
        player.clearVideoSurfaceView(surfaceView)
        super.onDestroyView()
    }
}
