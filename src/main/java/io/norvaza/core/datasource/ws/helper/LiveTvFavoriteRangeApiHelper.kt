/*
 * Loads one page of live TV favorites. Offset, limit and the order string go unchanged with the
 * token to FavoriteApi.getLiveTvsRange, so checking them and computing the next offset are left to
 * the caller.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem
import io.reactivex.Single

class LiveTvFavoriteRangeApiHelper(private val favoriteApi: FavoriteApi, private val token: String,
                                   private val offset: Int, private val limit: Int,
                                   private val order: String) :
    ApiHelper<ItemListResponse<LiveTvItem>> {

    override fun load(): Single<ItemListResponse<LiveTvItem>> {
        return favoriteApi.getLiveTvsRange(token, offset, limit, order)
    }
}
