/*
 * Loads live TV items for a collection of ids in one request. LiveTvMapper.idsToString joins the
 * ids into a single string, which goes with the token to InfoApi.getLiveTvsByEpg.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.mapper.LiveTvMapper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem
import io.reactivex.Single

class LiveTvByIdApiHelper(private val infoApi: InfoApi, private val token: String,
                          private val ids: Collection<String>) :
    ApiHelper<ItemListResponse<LiveTvItem>> {
    override fun load(): Single<ItemListResponse<LiveTvItem>> {
        val joinedIds = LiveTvMapper.idsToString(ids)
        return infoApi.getLiveTvsByEpg(token, joinedIds)
    }
}
