/*
 * Holds the token, category id, offset and limit for one page of sport events in a category and
 * requests that page on load.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem
import io.reactivex.Single

class SportEventCategoryItemRangeApiHelper(
        private val infoApi: InfoApi,
        private val token: String,
        private val id: Int,
        private val offset: Int,
        private val limit: Int
) : ApiHelper<ItemListResponse<SportEventItem>> {

    override fun load(): Single<ItemListResponse<SportEventItem>> {
        // The result is a plain ItemListResponse, not a CategoryItemRangeResponse like the movie
        // range.
        return infoApi.getSportEventCategoryItemRange(token, id, offset, limit)
    }
}
