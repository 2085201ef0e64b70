/*
 * Turns URLs into ExoPlayer media sources using the two injected factories; each call wraps the
 * URL in a new MediaItem.
 */
package io.norvaza.core.player.utils

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import javax.inject.Inject

/**
 * Progressive sources for files and VOD links, HLS sources for live streams.
 */
class MediaSourceUtils @Inject constructor(
        private val progressiveMediaSourceFactory: ProgressiveMediaSource.Factory,
        private val hlsMediaSourceFactory: HlsMediaSource.Factory
) {

    fun buildVodMediaSource(url: String): MediaSource =
            progressiveMediaSourceFactory.createMediaSource(MediaItem.fromUri(url))

    /**
     * Any stream URL given here is read as an HLS playlist.
     */
    fun buildStreamSource(url: String): MediaSource =
            hlsMediaSourceFactory.createMediaSource(MediaItem.fromUri(url))
}
