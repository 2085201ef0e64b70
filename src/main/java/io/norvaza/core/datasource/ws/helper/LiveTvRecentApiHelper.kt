/*
 * Loads recent live TV items with one RecentApi.getLiveTvs call that takes only the token, without
 * the offset and limit that the category and favorite range helpers pass.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem
import io.reactivex.Single

class LiveTvRecentApiHelper(private val recentApi: RecentApi, private val token: String) :
    ApiHelper<ItemListResponse<LiveTvItem>> {

    override fun load(): Single<ItemListResponse<LiveTvItem>> {
        return recentApi.getLiveTvs(token)
    }
}
