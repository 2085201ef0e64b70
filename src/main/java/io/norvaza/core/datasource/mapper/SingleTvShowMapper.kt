/*
 * Reduces a TV show list response to one TvShow by mapping only its first item, giving null for an
 * empty or null list.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.TvShow
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem

object SingleTvShowMapper : Mapper<ItemListResponse<TvShowItem>, TvShow> {
    override fun fromRequestToResult(data: ItemListResponse<TvShowItem>): TvShow? {
        return mapTvShow(data.data?.firstOrNull())
    }
}
