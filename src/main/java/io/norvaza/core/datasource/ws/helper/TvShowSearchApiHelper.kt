/*
 * Runs a TV show search for a fixed keyword through the search api's tvshow call.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem
import io.reactivex.Single

class TvShowSearchApiHelper(
    private val searchApi: SearchApi,
    private val token: String,
    private val keyword: String
) : ApiHelper<ItemListResponse<TvShowItem>> {

    /**
     * Unlike TvShowHintsApiHelper, this call passes no amount.
     */
    override fun load(): Single<ItemListResponse<TvShowItem>> {
        return searchApi.tvshow(token, keyword)
    }
}
