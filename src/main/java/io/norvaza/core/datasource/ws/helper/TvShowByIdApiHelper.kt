/*
 * Fetches TV shows by id: TvShowMapper.idsToString joins the id collection into one string, which
 * is then sent to the info api.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.mapper.TvShowMapper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem
import io.reactivex.Single

class TvShowByIdApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val ids: Collection<String>
) : ApiHelper<ItemListResponse<TvShowItem>> {

    override fun load(): Single<ItemListResponse<TvShowItem>> {
        // The ids are joined again on every load() call.
        return infoApi.getTvShowsByIds(token, TvShowMapper.idsToString(ids))
    }
}
