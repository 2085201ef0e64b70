/*
 * Wraps a search by keyword that asks for up to the given amount of movie items, fitting a short
 * hint list.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem
import io.reactivex.Single

class MovieHintsApiHelper(
        private val searchApi: SearchApi,
        private val token: String,
        private val keyword: String,
        private val amount: Int
) : ApiHelper<ItemListResponse<MovieItem>> {

    override fun load(): Single<ItemListResponse<MovieItem>> {
        // Keyword and amount are forwarded unchanged; an empty keyword is not filtered out here.
        return searchApi.movieRange(token, keyword, amount)
    }
}
