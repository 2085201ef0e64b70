/*
 * Maps a plain list response of movie items to Movie entities through mapMovies.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.Movie
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem

object MovieListMapper : Mapper<ItemListResponse<MovieItem>, List<Movie>?> {

    /**
     * Null data gives null; items without an IMDb id are dropped, so the list may be empty.
     */
    override fun fromRequestToResult(data: ItemListResponse<MovieItem>) =
        data.data?.mapMovies()
}
