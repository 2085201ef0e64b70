/*
 * Maps each item of a TV show list response through the shared mapTvShows, dropping items without
 * an imdbId; a null list gives null.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.TvShow
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

object TvShowListMapper: Mapper<ItemListResponse<TvShowItem>, List<TvShow>> {
    override fun fromRequestToResult(data: ItemListResponse<TvShowItem>): List<TvShow>? {
        return data.data?.mapTvShows()
    }

}
