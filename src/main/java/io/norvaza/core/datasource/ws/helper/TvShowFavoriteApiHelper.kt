/*
 * Fetches the favourite TV show data for a token as a StringMapResponse through the favorite api.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.data.response.base.StringMapResponse
import io.reactivex.Single

class TvShowFavoriteApiHelper(
    private val favoriteApi: FavoriteApi,
    private val token: String
) : ApiHelper<StringMapResponse> {

    /**
     * Only the token is sent.
     */
    override fun load(): Single<StringMapResponse> {
        return favoriteApi.getTvShow(token)
    }
}
