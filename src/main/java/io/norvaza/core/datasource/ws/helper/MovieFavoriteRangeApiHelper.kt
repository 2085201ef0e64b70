/*
 * Holds the token, offset, limit and order string for one page of favorite movies and requests
 * that page when load is called.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem
import io.reactivex.Single

class MovieFavoriteRangeApiHelper(
        private val favoriteApi: FavoriteApi,
        private val token: String,
        private val offset: Int,
        private val limit: Int,
        private val order: String
) : ApiHelper<ItemListResponse<MovieItem>> {

    override fun load(): Single<ItemListResponse<MovieItem>> {
        // The order string is forwarded as given, so only values FavoriteApi accepts will work.
        return favoriteApi.getMoviesRange(token, offset, limit, order)
    }
}
