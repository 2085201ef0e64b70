/*
 * Exposes the favorite sport events request, whose result is a StringMapResponse rather than an
 * item list.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.data.response.base.StringMapResponse
import io.reactivex.Single

class SportEventFavoriteApiHelper(private val favoriteApi: FavoriteApi, private val token: String) : ApiHelper<StringMapResponse> {

    override fun load(): Single<StringMapResponse> {
        // The token is the only input and the Single is passed through untouched.
        return favoriteApi.getSportEvents(token)
    }
}
