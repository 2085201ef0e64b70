/*
 * Fetches a page of TV show episodes through the favorite api, using offset and limit but, unlike
 * the show range helper, no order.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.TvShowEpisodeItem
import io.reactivex.Single

class TvShowEpisodesRangeApiHelper(
    private val favoriteApi: FavoriteApi,
    private val token: String,
    private val offset: Int,
    private val limit: Int
) : ApiHelper<ItemListResponse<TvShowEpisodeItem>> {

    /**
     * Offset and limit are passed through unchanged.
     */
    override fun load(): Single<ItemListResponse<TvShowEpisodeItem>> {
        return favoriteApi.getTvShowEpisodesRange(token, offset, limit)
    }
}
