/*
 * Acts as one singleton facade over ExoPlayerManager and SubtitlesManager. The prepare overloads
 * choose and build a media source for an on-demand or live item, hand it to the exo manager and
 * then record the item's notification metadata. Every other playback, seeking, listener and
 * subtitle call is forwarded unchanged. The only state kept here is metadata, which survives into
 * later items that supply none.
 */
package io.norvaza.core.player

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MergingMediaSource
import io.norvaza.core.player.managers.ExoPlayerManager
import io.norvaza.core.player.managers.SubtitlesManager
import io.norvaza.core.player.utils.MediaSourceUtils
import io.norvaza.core.player.utils.SubtitleSourceUtils
import io.norvaza.data.entity.NotificationMetadata
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.NotificationMetadataHolder
import io.norvaza.data.interfaces.playable.Playable
import io.norvaza.data.interfaces.playable.PlayableStream
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.data.interfaces.playable.SubtitlesHolder
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PlayerManager @Inject constructor(
        private val exoPlayerManager: ExoPlayerManager,
        private val subtitlesManager: SubtitlesManager,
        private val mediaSourceUtils: MediaSourceUtils,
        private val subtitleSourceUtils: SubtitleSourceUtils
) {
    /**
     * Holds the notification details of the most recent prepared item that provided them. It
     * starts as an empty NotificationMetadata and is replaced only by initMetadata.
     */
    var metadata: NotificationMetadata = NotificationMetadata()
        private set

    fun prepare(playable: PlayableVod, enableExternalSubtitles: Boolean, reset: Boolean = true) {
        // A download with status SUCCESS is played from its local pathToFile. Any other status, or
        // an item that is not Downloadable, uses mediaUrl instead.
        val pathToFile = if (playable is Downloadable && playable.status == Downloadable.Status.SUCCESS) {
            playable.pathToFile
        } else {
            playable.mediaUrl
        }

        // When the chosen path is null, nothing is prepared and metadata stays as it was.
        pathToFile?.let {
            val source = mediaSourceUtils.buildVodMediaSource(it)
            // Subtitles are merged only when the flag is on and the item is a SubtitlesHolder. In
            // that case each subtitlesList entry becomes one extra source next to the video, so
            // two subtitle entries give a merge of three sources.
            if (enableExternalSubtitles && playable is SubtitlesHolder) {
                val mergedSource = MergingMediaSource(
                        source,
                        *playable.subtitlesList
                                .map { subtitleSourceUtils.buildMediaSource(it) }
                                .toTypedArray()
                )

                exoPlayerManager.prepare(mergedSource, reset)
            } else {
                exoPlayerManager.prepare(source, reset)
            }

            initMetadata(playable)
        }
    }

    /**
     * A URL ending in .m3u8, such as live.m3u8, is built as a stream source; any other URL uses
     * the on-demand builder. A null mediaUrl skips preparation entirely.
     */
    fun prepare(playable: PlayableStream, reset: Boolean = true) {
        playable.mediaUrl?.let { mediaUrl ->
            val source = if (mediaUrl.endsWith(".m3u8")) {
                mediaSourceUtils.buildStreamSource(mediaUrl)
            } else {
                mediaSourceUtils.buildVodMediaSource(mediaUrl)
            }

            exoPlayerManager.prepare(source, reset)
            initMetadata(playable)
        }
    }

    fun checkVideoFormat(): Boolean {
        return exoPlayerManager.checkVideoFormat()
    }

    /**
     * If the item is not a NotificationMetadataHolder, or its metadata is null, the previous
     * metadata is kept.
     */
    private fun initMetadata(playable: Playable) {
        (playable as? NotificationMetadataHolder)?.metadata?.let {
            metadata = it
        }
    }

    fun resume() {
        exoPlayerManager.resume()
    }

    fun pause() {
        exoPlayerManager.pause()
    }

    /**
     * Reading returns ExoPlayerManager's currentPosition; writing calls its setCurrentPosition.
     */
    var currentPosition: Long
        get() = exoPlayerManager.currentPosition
        set(value) {
            exoPlayerManager.setCurrentPosition(value)
        }

    fun forward(mills: Long) {
        exoPlayerManager.forward(mills)
    }

    fun rewind(mills: Long) {
        exoPlayerManager.rewind(mills)
    }

    fun presetPosition(position: Long) {
        exoPlayerManager.presetPosition(position)
    }

    fun getPlayer(): ExoPlayer {
        return exoPlayerManager.getPlayer()
    }

    fun release() {
        exoPlayerManager.release()
    }

    fun enableSubtitles(index: Int) {
        subtitlesManager.enableSubtitles(index)
    }

    fun disableSubtitles() {
        subtitlesManager.disableSubtitles()
    }

    val subtitles: List<String>
        get() = subtitlesManager.getSubtitles()

    /**
     * The reset flag is passed straight to ExoPlayerManager.stop.
     */
    fun stop(reset: Boolean) {
        exoPlayerManager.stop(reset)
    }

    fun retry() {
        exoPlayerManager.retry()
    }

    fun setOnPositionMovedListener(listener: (Long) -> Unit) {
        exoPlayerManager.setOnPositionMovedListener(listener)
    }

    fun removeOnPositionMovedListener() {
        exoPlayerManager.removeOnPositionMovedListener()
    }

    /**
     * The value comes from ExoPlayerManager and is null when it reports no error.
     */
    val playbackError: ExoPlaybackException?
        get() = exoPlayerManager.getPlaybackError()
}
