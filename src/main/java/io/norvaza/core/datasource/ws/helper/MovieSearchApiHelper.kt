/*
 * Wraps a movie search by keyword, with no amount limit, unlike the hints request that also passes
 * an amount.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem
import io.reactivex.Single

class MovieSearchApiHelper(
        private val searchApi: SearchApi,
        private val token: String,
        private val keyword: String
) : ApiHelper<ItemListResponse<MovieItem>> {

    override fun load(): Single<ItemListResponse<MovieItem>> {
        // The keyword is forwarded as given, with no trimming or empty check.
        return searchApi.movie(token, keyword)
    }
}
