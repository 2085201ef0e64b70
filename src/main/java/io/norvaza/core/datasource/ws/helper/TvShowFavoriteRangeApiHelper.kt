/*
 * Binds token, offset, limit and order so load() can fetch that page of favourite TV shows.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowItem
import io.reactivex.Single

class TvShowFavoriteRangeApiHelper(
    private val favoriteApi: FavoriteApi,
    private val token: String,
    private val offset: Int,
    private val limit: Int,
    private val order: String
) : ApiHelper<ItemListResponse<TvShowItem>> {

    /**
     * The order string is passed as given, and its value is not checked here.
     */
    override fun load(): Single<ItemListResponse<TvShowItem>> {
        return favoriteApi.getTvShowsRange(token, offset, limit, order)
    }
}
