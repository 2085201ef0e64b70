/*
 * Maps a category range response to movies by reading the infos list inside its data. Also turns
 * movies or ids into strings through toComaString.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.toComaString
import io.norvaza.data.entity.Movie
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.MovieItem

object MovieMapper : Mapper<CategoryItemRangeResponse<MovieItem>, List<Movie>?> {

    /**
     * Returns null when either data or its infos list is missing.
     */
    override fun fromRequestToResult(data: CategoryItemRangeResponse<MovieItem>) =
        data.data?.infos?.mapMovies()

    fun toIds(movies: Collection<Movie>): String = movies.map(Movie::id).toComaString()

    fun idsToString(ids: Collection<String>): String = ids.toComaString()
}
