/*
 * Sets the subtitles of the movie given at construction from a subtitles response and returns that
 * movie.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.Movie
import io.norvaza.data.response.SubtitlesResponse

class MovieSubtitlesMapper(private val movie: Movie) : Mapper<SubtitlesResponse, Movie> {

    /**
     * A null result from mapSubtitles becomes an empty list.
     */
    override fun fromRequestToResult(data: SubtitlesResponse) =
        movie.apply {
            subtitlesList = mapSubtitles(data).orEmpty()
        }
}
