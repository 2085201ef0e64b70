/*
 * Stores the subtitles mapped from a response in the episode given at construction and returns
 * that episode, using an empty list when mapping yields null.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.TvShow
import io.norvaza.data.response.SubtitlesResponse

class TvShowSubtitlesMapper constructor(
    private val episode: TvShow.Episode
) : Mapper<SubtitlesResponse, TvShow.Episode> {
    override fun fromRequestToResult(data: SubtitlesResponse): TvShow.Episode = episode.apply {
        subtitlesList = mapSubtitles(data) ?: emptyList()
    }
}
