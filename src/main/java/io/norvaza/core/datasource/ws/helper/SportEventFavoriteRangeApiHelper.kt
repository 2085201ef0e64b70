/*
 * Binds token, offset, limit and order at construction so a loader can later fetch that page of
 * favourite sport events through load().
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem
import io.reactivex.Single

class SportEventFavoriteRangeApiHelper(
    private val favoriteApi: FavoriteApi,
    private val token: String,
    private val offset: Int,
    private val limit: Int,
    private val order: String
) : ApiHelper<ItemListResponse<SportEventItem>> {

    /**
     * Returns the api's Single unchanged, and no value is checked here.
     */
    override fun load(): Single<ItemListResponse<SportEventItem>> {
        return favoriteApi.getSportEventsRange(token, offset, limit, order)
    }
}
