/*
 * Adapts the base player fragment's playback contract to the ExoPlayer instance held by
 * PlayerViewModel. Commands such as play, pause, resume, seek and saving progress go to the view
 * model, while playing state and duration are read from the player. initViewModels puts a new
 * SurfaceView into the video container, binds it to the player and registers a listener that turns
 * end of playback, subtitle cues and errors into fragment actions. onDestroyView undoes the
 * listener and the surface binding before the base teardown. The view model outlives the view, so
 * every view creation has to be paired with that teardown, or listeners and surfaces would build
 * up on the one player.
 */
package io.norvaza.tvstartupshow.ui.fragment.player.exo

import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.text.Cue
import io.norvaza.core.error.PlayerErrorType
import io.norvaza.core.viewmodel.player.PlayerViewModel
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.playable.PlayableStream
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.player.AbsPlayerFragment

abstract class AbsExoPlayerFragment : AbsPlayerFragment() {

    /**
     * Scoped to this fragment and built by appViewModelFactory, so its player survives while the
     * fragment's view is destroyed and created again.
     */
    protected val playerViewModel by viewModels<PlayerViewModel> { appViewModelFactory }

    /**
     * How far rewind and forward go; null keeps the controller's default.
     */
    open val seekDistanceIntegerRes: Int? = null

    /**
     * Read through the view model on each use, so every call reaches the one player the view model
     * holds.
     */
    private val player get() = playerViewModel.player

    private lateinit var surfaceView: SurfaceView

    /**
     * Registered in initViewModels and removed in onDestroyView; it must not stay on the player
     * after the view is gone.
     */
    private val listener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            // Only the ended state acts; buffering, ready and idle changes are ignored here.
            if (state == Player.STATE_ENDED) onEnded()
        }

        // The side-loaded SRT comes as cues, drawn as plain text.
        override fun onCues(cues: MutableList<Cue>) {
            // view? drops cues that arrive while the fragment has no view; each cue gets its own
            // line, and a cue without text becomes an empty line, so cues "A" and null give "A\n".
            view?.findViewById<TextView>(R.id.cues_text)?.text = cues.joinToString("\n") { it.text ?: "" }
        }

        override fun onPlayerError(error: ExoPlaybackException) {
            // Order matters: an AVI VOD takes the AVI path whatever the error type, and its dialog
            // action reopens the item and finishes the activity. A non-VOD playable casts to null
            // and falls through to the type checks, where anything not renderer or remote counts
            // as a source error.
            when {
                (playerViewModel.playable as? PlayableVod)?.mediaType == MediaType.AVI -> showPlayerError(PlayerErrorType.AVI_ERROR) {
                    onAviError()
                    activity?.finish()
                }
                error.type == ExoPlaybackException.TYPE_RENDERER -> showPlayerError(PlayerErrorType.RENDERER_ERROR)
                error.type == ExoPlaybackException.TYPE_REMOTE -> showPlayerError(PlayerErrorType.REMOTE_ERROR)
                else -> showPlayerError(PlayerErrorType.SOURCE_ERROR)
            }
        }
    }

    /**
     * playWhenReady stays true while playback is wanted, even while the player is still buffering.
     */
    override val isPlaying get() = player.playWhenReady

    override val position get() = playerViewModel.currentPosition

    override val duration get() = player.duration

    override fun play(playable: PlayableVod) = playerViewModel.play(playable, shouldReset = shouldReset)

    override fun play(playable: PlayableStream) = playerViewModel.play(playable)

    override fun <T : PlayableVod> saveProgress(playable: T) = playerViewModel.saveProgress(playable)

    override fun resume() = playerViewModel.resume()

    override fun pause() = playerViewModel.pause()

    /**
     * Rewinds the player directly to 0, then resumes through the view model so that it also
     * handles the restart.
     */
    override fun replay() {
        player.seekTo(0)
        resume()
    }

    /**
     * The sign picks the direction and the view model always gets a non-negative distance: -5000
     * becomes rewind(5000), and 0 becomes forward(0).
     */
    override fun seekBy(mills: Long) = if (mills < 0) playerViewModel.rewind(-mills) else playerViewModel.forward(mills)

    /**
     * ExoPlayer plays no AVI: the item is opened again, in VLC, and this screen closes.
     */
    open fun onAviError() {
        // Does nothing when content is null; on the AVI error path the activity is finished
        // afterwards either way.
        content?.onAviError()
    }

    protected fun setReplayIcon() = controllerViewHolder.setReplayIcon()

    /**
     * The dialog's choice is an index, and a negative value turns subtitles off.
     */
    protected fun showSubtitlesDialog(viewModel: PlayerViewModel) = showSubtitlesDialog(viewModel.getSubtitles()) {
        if (it < 0) viewModel.disableSubtitles() else viewModel.enableSubtitles(it)
    }

    override fun initViewModels() {
        super.initViewModels()
        // Only changes the controller when a subclass supplies a resource.
        seekDistanceIntegerRes?.let { controllerViewHolder.setSeekDistance(resources.getInteger(it)) }
        // A new surface for each view, so the video_container of the current view must exist when
        // this runs.
        surfaceView = SurfaceView(requireContext())
        requireView().findViewById<ViewGroup>(R.id.video_container).addView(surfaceView)
        player.setVideoSurfaceView(surfaceView)
        player.addListener(listener)
        // Observed with the fragment as owner, so it follows the fragment's lifecycle rather than
        // the view's.
        playerViewModel.subtitlesLiveData.observe(this, Observer(::showSubtitlesVisible))
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<View>(R.id.subtitles_icon_text).setOnClickListener { showSubtitlesDialog(playerViewModel) }
    }

    override fun onDestroyView() {
        // Detach from the player before the base teardown, so the player neither calls back into
        // nor draws into a view that is going away.
        player.removeListener(listener)
        player.clearVideoSurfaceView(surfaceView)
        super.onDestroyView()
    }
}
