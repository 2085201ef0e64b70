/*
 * Exposes the recent movies list request as an ApiHelper, keeping the token until load runs.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem
import io.reactivex.Single

class MovieRecentApiHelper(
        private val recentApi: RecentApi,
        private val token: String
) : ApiHelper<ItemListResponse<MovieItem>> {

    override fun load(): Single<ItemListResponse<MovieItem>> {
        // No paging values are sent, so the whole list comes back in one ItemListResponse.
        return recentApi.getMovies(token)
    }
}
