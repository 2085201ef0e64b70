/*
 * Extends Playable with a stored playback position measured against a duration. Updates are
 * clamped to range, and the position yields a completion fraction and a finished flag.
 */
package io.norvaza.data.interfaces.playable

import io.norvaza.data.enumes.MediaType

interface PlayableVod :
    Playable {

    var progress: Long
    val finishedThreshold: Float
    val duration: Long
    override val mediaUrl: String?
    val mediaType: MediaType

    fun updatePlaybackTime(playbackTime: Long) {
        // Clamps the value to 0..duration. With a duration of 5000, 7000 stores 5000 and -50
        // stores 0.
        progress =
            maxOf(
                minOf(
                    playbackTime,
                    duration
                ),
                0
            )
    }

    /**
     * The fraction falls between 0 and 1 whenever progress was set through updatePlaybackTime.
     */
    val progressPercentage get() = try {
        progress.toFloat() / duration
    } catch (e: Exception) {
        null
    }

    val isFinished: Boolean get() {
        return try {
            // The fraction must be strictly above the threshold. For example, 0.9 against a
            // threshold of 0.9 is not finished.
            val percentage = progress.toFloat() / duration
            percentage > finishedThreshold
        } catch (e: Exception) {
            false
        }
    }
}
