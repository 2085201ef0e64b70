/*
 * Holds a keyword and an amount so load() can ask the search api's range call for sport event
 * hints.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem
import io.reactivex.Single

class SportEventHintsApiHelper(
    private val searchApi: SearchApi,
    private val token: String,
    private val keyword: String,
    private val amount: Int
) : ApiHelper<ItemListResponse<SportEventItem>> {

    /**
     * The amount is passed through unchecked, so zero or negative values reach the api as given.
     */
    override fun load(): Single<ItemListResponse<SportEventItem>> {
        return searchApi.sporteventRange(token, keyword, amount)
    }
}
