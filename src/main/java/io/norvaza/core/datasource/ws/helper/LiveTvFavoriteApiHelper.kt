/*
 * Reads the live TV favorites through FavoriteApi.getLiveTvs as a StringMapResponse, unlike
 * LiveTvFavoriteRangeApiHelper, which returns pages of LiveTvItem.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.data.response.base.StringMapResponse
import io.reactivex.Single

class LiveTvFavoriteApiHelper(private val favoriteApi: FavoriteApi, private val token: String) :
    ApiHelper<StringMapResponse> {

    override fun load(): Single<StringMapResponse> {
        return favoriteApi.getLiveTvs(token)
    }
}
