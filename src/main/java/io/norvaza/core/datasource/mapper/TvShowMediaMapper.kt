/*
 * Writes a media response's secure link and detected media type into the episode given at
 * construction, and returns that same mutated episode.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.TvShow
import io.norvaza.data.enumes.detectMediaType
import io.norvaza.data.response.MediaResponse

class TvShowMediaMapper constructor(
    private val episode: TvShow.Episode
) : Mapper<MediaResponse, TvShow.Episode> {
    override fun fromRequestToResult(data: MediaResponse): TvShow.Episode = episode.apply {
        mediaUrl = data.data?.secureLink
        // Uses the mediaUrl assigned just above, so these two assignments must keep this order.
        mediaType = detectMediaType(
            link = mediaUrl,
            info = data.data?.info?.formatName
        )
    }
}
