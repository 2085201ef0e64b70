/*
 * Runs a live TV keyword search through SearchApi.livetv. The keyword is passed exactly as given,
 * with no trimming or encoding here. LiveTvHintsApiHelper calls livetvRange with an extra amount
 * instead.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem
import io.reactivex.Single

class LiveTvSearchApiHelper(private val searchApi: SearchApi, private val token: String,
                            private val keyword: String) :
    ApiHelper<ItemListResponse<LiveTvItem>> {

    override fun load(): Single<ItemListResponse<LiveTvItem>> {
        return searchApi.livetv(token, keyword)
    }
}
