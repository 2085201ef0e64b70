package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.toComaString
import io.norvaza.data.entity.TvShow
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.TvShowItem

object TvShowMapper: Mapper<CategoryItemRangeResponse<TvShowItem>, List<TvShow>> {
    override fun fromRequestToResult(data: CategoryItemRangeResponse<TvShowItem>): List<TvShow>? {
        // Shows are read from data.infos. A null body or null infos gives null rather than an
        // empty list.
        return data.data?.infos?.mapTvShows()
    }

    fun idsToString(ids: Collection<String>) = ids.toComaString()

    /**
     * Ids are joined in the collection's iteration order.
     */
    fun toIds(tvShows: Collection<TvShow>) = tvShows.map { it.id }.toComaString()
}
