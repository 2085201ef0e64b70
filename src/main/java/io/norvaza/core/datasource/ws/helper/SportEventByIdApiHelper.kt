/*
 * Wraps the request for sport event items with given ids behind the ApiHelper load contract.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.mapper.SportEventMapper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem
import io.reactivex.Single

class SportEventByIdApiHelper(
        private val infoApi: InfoApi,
        private val token: String,
        private val ids: Collection<String>
) : ApiHelper<ItemListResponse<SportEventItem>> {

    override fun load(): Single<ItemListResponse<SportEventItem>> {
        // SportEventMapper.idsToString joins the ids into one query string; the resulting Single
        // is returned with no mapping or error handling.
        return infoApi.getSportEventsByIds(token, SportEventMapper.idsToString(ids))
    }
}
