/*
 * Requests full TV show records for a collection of ids in one InfoApi call.
 * TvShowMapper.idsToString first joins the ids into the single string that getFullTvShowsByIds
 * takes, and that string is sent with the token.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.mapper.TvShowMapper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem
import io.reactivex.Single

class FullTvShowByIdApiHelper(private val infoApi: InfoApi, private val token: String,
                              private val ids: Collection<String>) :
    ApiHelper<ItemListResponse<TvShowItem>> {
    override fun load(): Single<ItemListResponse<TvShowItem>> {
        val joinedIds = TvShowMapper.idsToString(ids)
        return infoApi.getFullTvShowsByIds(token, joinedIds)
    }
}
