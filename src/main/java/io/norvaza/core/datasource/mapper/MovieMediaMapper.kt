/*
 * Stores a media response's secure link and detected media type on the movie given at
 * construction, and returns that same object.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.Movie
import io.norvaza.data.enumes.detectMediaType
import io.norvaza.data.response.MediaResponse

class MovieMediaMapper(private val movie: Movie) : Mapper<MediaResponse, Movie> {

    override fun fromRequestToResult(data: MediaResponse) =
        movie.apply {
            mediaUrl = data.data?.secureLink
            // The media type comes from the link together with the container format name in the
            // response info.
            mediaType = detectMediaType(data.data?.secureLink, data.data?.info?.formatName)
        }
}
