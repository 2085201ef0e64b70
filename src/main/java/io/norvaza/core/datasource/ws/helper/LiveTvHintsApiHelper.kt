/*
 * Fetches live TV search hints. The keyword and amount go with the token to SearchApi.livetvRange,
 * the variant of LiveTvSearchApiHelper's livetv call that takes an amount argument.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem
import io.reactivex.Single

class LiveTvHintsApiHelper(private val searchApi: SearchApi, private val token: String,
                           private val keyword: String, private val amount: Int) :
    ApiHelper<ItemListResponse<LiveTvItem>> {

    override fun load(): Single<ItemListResponse<LiveTvItem>> {
        return searchApi.livetvRange(token, keyword, amount)
    }
}
