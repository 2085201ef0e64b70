/*
 * Removes one live TV entry from favorites by passing its epg string and the token to
 * FavoriteApi.deleteLiveTv. It is the counterpart of LiveTvFavoriteAddApiHelper.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.data.response.base.EmptyResponse
import io.reactivex.Single

class LiveTvFavoriteDeleteApiHelper(private val favoriteApi: FavoriteApi, private val token: String,
                                    private val epg: String) :
    ApiHelper<EmptyResponse> {

    override fun load(): Single<EmptyResponse> {
        return favoriteApi.deleteLiveTv(token, epg)
    }
}
