/*
 * Runs a sport event search for a fixed keyword through the search api, unlike the hints helper,
 * which also passes an amount.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem
import io.reactivex.Single

class SportEventSearchApiHelper(
    private val searchApi: SearchApi,
    private val token: String,
    private val keyword: String
) : ApiHelper<ItemListResponse<SportEventItem>> {

    /**
     * The keyword is sent as given, with no trimming or empty check.
     */
    override fun load(): Single<ItemListResponse<SportEventItem>> {
        return searchApi.sportevent(token, keyword)
    }
}
