/*
 * Fetches the recent sport event list for one token through the recent api's getSportEvents call.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem
import io.reactivex.Single

class SportEventRecentApiHelper(
    private val recentApi: RecentApi,
    private val token: String
) : ApiHelper<ItemListResponse<SportEventItem>> {

    /**
     * Only the token is sent, with no paging values.
     */
    override fun load(): Single<ItemListResponse<SportEventItem>> {
        return recentApi.getSportEvents(token)
    }
}
