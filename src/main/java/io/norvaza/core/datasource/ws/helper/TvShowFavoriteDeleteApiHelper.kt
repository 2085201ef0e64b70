/*
 * Removes one TV show id from favourites through the favorite api's delete call when load() runs.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.data.response.base.EmptyResponse
import io.reactivex.Single

class TvShowFavoriteDeleteApiHelper(
    private val favoriteApi: FavoriteApi,
    private val token: String,
    private val id: String
) : ApiHelper<EmptyResponse> {

    /**
     * This is the counterpart of TvShowFavoriteAddApiHelper, which posts the same kind of id.
     */
    override fun load(): Single<EmptyResponse> {
        return favoriteApi.deleteTvShow(token, id)
    }
}
