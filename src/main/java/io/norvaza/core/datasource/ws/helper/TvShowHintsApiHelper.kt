/*
 * Requests TV show hints for a keyword, along with an amount value, from the search api's range
 * call.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem
import io.reactivex.Single

class TvShowHintsApiHelper(
    private val searchApi: SearchApi,
    private val token: String,
    private val keyword: String,
    private val amount: Int
) : ApiHelper<ItemListResponse<TvShowItem>> {

    /**
     * It has the same shape as SportEventHintsApiHelper and differs only in the search api method
     * it calls.
     */
    override fun load(): Single<ItemListResponse<TvShowItem>> {
        return searchApi.tvshowRange(token, keyword, amount)
    }
}
