/*
 * Exposes the available subtitle tracks and an optional identity marking the default track.
 */
package io.norvaza.data.interfaces.playable

import io.norvaza.data.entity.Subtitles
import io.norvaza.data.entity.SubtitlesIdentity

interface SubtitlesHolder {
    val subtitlesList: List<Subtitles>
    val defaultSubtitles: SubtitlesIdentity?
}
