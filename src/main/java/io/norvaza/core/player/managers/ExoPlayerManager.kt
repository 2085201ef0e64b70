/*
 * Wraps one injected SimpleExoPlayer as an app-wide singleton that passes playback commands
 * straight through to it. Absolute and relative seeks go through safeSeekTo, which clamps the
 * target and then reports the final position to the single registered listener. presetPosition
 * bypasses both steps.
 */
package io.norvaza.core.player.managers

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import io.norvaza.core.utils.limitedBy
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ExoPlayerManager @Inject constructor(private val player: SimpleExoPlayer) {

    /**
     * Holds at most one callback, so setting a new one replaces the old. It fires only from
     * safeSeekTo.
     */
    private var onPositionMovedListener: ((Long) -> Unit)? = null

    fun prepare(source: MediaSource, reset: Boolean = true) {
        // The same flag is passed as both resetPosition and resetState, so both reset together or
        // neither does.
        player.prepare(source, reset, reset)
    }

    fun resume() {
        player.playWhenReady = true
    }

    fun pause() {
        player.playWhenReady = false
    }

    val currentPosition: Long
        get() = player.currentPosition

    fun setCurrentPosition(value: Long) {
        safeSeekTo(value)
    }

    fun forward(mills: Long) {
        safeSeekTo(player.currentPosition + mills)
    }

    fun rewind(mills: Long) {
        // The target can go negative before clamping: at 4000 ms, rewind(10000) asks for -6000.
        safeSeekTo(player.currentPosition - mills)
    }

    fun checkVideoFormat(): Boolean {
        // Returns true when the player has no video format.
        return player.videoFormat == null
    }

    fun presetPosition(position: Long) {
        // Seeks without clamping and without notifying the position listener.
        player.seekTo(position)
    }

    fun getPlayer(): ExoPlayer {
        return player
    }

    fun release() {
        player.release()
    }

    fun stop(reset: Boolean) {
        player.stop(reset)
    }

    fun retry() {
        player.retry()
    }

    fun setOnPositionMovedListener(listener: (Long) -> Unit) {
        onPositionMovedListener = listener
    }

    fun removeOnPositionMovedListener() {
        onPositionMovedListener = null
    }

    fun getPlaybackError(): ExoPlaybackException? = player.playerError

    // Clamps the target position to [0, duration] before seeking
    private fun safeSeekTo(positionMs: Long) {
        val safePos = positionMs.limitedBy(0, player.duration)
        player.seekTo(safePos)
        onPositionMovedListener?.invoke(safePos)
    }
}
