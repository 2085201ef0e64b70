/*
 * Wraps one libVLC instance and its MediaPlayer: subtitle styling is fixed as libVLC options when
 * the instance is built, media is prepared from a URL or file path, and subtitle choice goes by
 * index into the SPU tracks. release frees the player before the libVLC instance it was created
 * from; after that neither can be used.
 */
package io.norvaza.core.player.managers

import android.content.Context
import android.net.Uri
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.interfaces.IMedia
import org.videolan.libvlc.util.VLCVideoLayout

/**
 * One libVLC instance and its player; subtitles are the player's SPU tracks.
 */
class VlcPlayerManager(context: Context, subtitlesParameters: SubtitlesParameters) {

    data class SubtitlesParameters(val scale: Float, val bgColor: Int, val size: Int)

    /**
     * These options hold for the whole life of the instance, so a different subtitle style needs a
     * new manager.
     */
    private val libVlc = LibVLC(context, arrayListOf(
            "--sub-text-scale=${subtitlesParameters.scale}",
            "--freetype-background-color=${subtitlesParameters.bgColor}",
            "--freetype-rel-fontsize=${subtitlesParameters.size}"
    ))

    private val mediaPlayer = MediaPlayer(libVlc)

    val isReleased: Boolean
        get() = mediaPlayer.isReleased

    val hasEnded: Boolean
        get() = mediaPlayer.playerState == IMedia.State.Ended

    val isPlaying: Boolean
        get() = mediaPlayer.isPlaying

    val length: Long
        get() = mediaPlayer.length

    fun attachViews(layout: VLCVideoLayout) = mediaPlayer.attachViews(layout, null, true, false)

    fun detachViews() = mediaPlayer.detachViews()

    var currentPosition: Long
        get() = mediaPlayer.time
        set(value) {
            // Seeks to the given time in milliseconds.
            mediaPlayer.setTime(value)
        }

    fun prepareUrl(url: String) = prepare(Media(libVlc, Uri.parse(url)))

    fun prepareFile(path: String) = prepare(Media(libVlc, path))

    private fun prepare(media: Media) {
        mediaPlayer.setMedia(media)
        media.release()
    }

    fun addSubtitles(urls: List<String>) {
        // Each URL is added as a subtitle slave; false leaves the current track choice unchanged.
        urls.forEach { mediaPlayer.addSlave(IMedia.Slave.Type.Subtitle, Uri.parse(it), false) }
    }

    // libVLC lists its own "Disable" track (id -1) among the SPU tracks; the player's "Off" entry
    // stands for it, so it is left out and an index counts subtitle tracks only.
    private val spuTracks get() = mediaPlayer.spuTracks?.filter { it.id != -1 }

    fun getSubtitles(): List<String> = spuTracks?.map { it.name } ?: listOf()

    fun enableSubtitles(index: Int) {
        // An index out of range is ignored; with tracks Disable(-1), English(2), French(3) the
        // filtered list is English, French, so index 1 selects id 3.
        spuTracks?.getOrNull(index)?.let { mediaPlayer.setSpuTrack(it.id) }
    }

    fun disableSubtitles() {
        mediaPlayer.setSpuTrack(-1)
    }

    fun setEventListener(listener: MediaPlayer.EventListener) = mediaPlayer.setEventListener(listener)

    fun resume() = mediaPlayer.play()

    fun pause() = mediaPlayer.pause()

    fun release() {
        mediaPlayer.release()
        libVlc.release()
    }
}
