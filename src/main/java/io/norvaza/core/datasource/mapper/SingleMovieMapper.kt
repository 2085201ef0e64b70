/*
 * Takes the first item of a movie list response, if there is one, and converts it into a single
 * Movie via mapMovie.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.Movie
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem

object SingleMovieMapper : Mapper<ItemListResponse<MovieItem>, Movie> {
    override fun fromRequestToResult(data: ItemListResponse<MovieItem>): Movie? {
        return data.data?.firstOrNull().mapMovie()
    }
}
