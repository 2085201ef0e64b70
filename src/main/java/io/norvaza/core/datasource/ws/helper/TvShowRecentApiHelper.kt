/*
 * Fetches the recent TV show list for a token through the recent api's getTvShows call.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem
import io.reactivex.Single

class TvShowRecentApiHelper(
    private val recentApi: RecentApi,
    private val token: String
) : ApiHelper<ItemListResponse<TvShowItem>> {

    /**
     * Only the token is sent, with no paging values.
     */
    override fun load(): Single<ItemListResponse<TvShowItem>> {
        return recentApi.getTvShows(token)
    }
}
