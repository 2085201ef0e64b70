/*
 * Turns the first response entry's key-value pairs into Subtitles, skipping pairs whose value is
 * null.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.data.entity.Subtitles
import io.norvaza.data.response.SubtitlesResponse

fun mapSubtitles(data: SubtitlesResponse): List<Subtitles>? {
    return data.data?.firstOrNull()?.data?.mapNotNull {
        Subtitles(it.key, it.value ?: return@mapNotNull null)
    }
}
