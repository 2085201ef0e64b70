/*
 * Lists and switches ExoPlayer text tracks through DefaultTrackSelector; each call re-reads the
 * mapped track info via textTracks, so results follow the media currently prepared.
 */
package io.norvaza.core.player.managers

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import javax.inject.Inject

/**
 * Text tracks of the current media, one per track group, named by their language.
 */
class SubtitlesManager @Inject constructor(private val trackSelector: DefaultTrackSelector) {

    /**
     * The text renderer's index and its track groups; null until tracks are known.
     */
    private val textTracks: Pair<Int, TrackGroupArray>?
        get() {
            val info = trackSelector.currentMappedTrackInfo ?: return null
            // Only the first text renderer is used; without one there are no subtitles.
            val renderer = (0 until info.rendererCount).firstOrNull { info.getRendererType(it) == C.TRACK_TYPE_TEXT } ?: return null
            return renderer to info.getTrackGroups(renderer)
        }

    fun getSubtitles(): List<String> {
        val groups = textTracks?.second ?: return listOf()
        // Each group is named by its first format, from language to label to empty, and its list
        // index is the group index enableSubtitles expects.
        return (0 until groups.length).map { groups[it].getFormat(0).let { format -> format.language ?: format.label ?: "" } }
    }

    fun enableSubtitles(index: Int) {
        val (renderer, groups) = textTracks ?: return
        // The renderer is re-enabled in case disableSubtitles turned it off, then track 0 of the
        // chosen group is selected.
        trackSelector.setParameters(trackSelector.buildUponParameters()
                .setRendererDisabled(renderer, false)
                .setSelectionOverride(renderer, groups, DefaultTrackSelector.SelectionOverride(index, 0)))
    }

    fun disableSubtitles() {
        val (renderer, _) = textTracks ?: return
        trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(renderer, true))
    }
}
