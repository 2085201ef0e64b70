/*
 * Adds one live TV entry, named by its epg string, to favorites via FavoriteApi.postLiveTv.
 * LiveTvFavoriteDeleteApiHelper makes the matching deleteLiveTv call with the same arguments.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.data.response.base.EmptyResponse
import io.reactivex.Single

class LiveTvFavoriteAddApiHelper(private val favoriteApi: FavoriteApi, private val token: String,
                                 private val epg: String) :
    ApiHelper<EmptyResponse> {

    override fun load(): Single<EmptyResponse> {
        return favoriteApi.postLiveTv(token, epg)
    }
}
