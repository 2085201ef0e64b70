/*
 * Wraps adding one movie, by id, to the favorites through FavoriteApi.postMovie.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.data.response.base.EmptyResponse
import io.reactivex.Single

class MovieFavoriteAddApiHelper(
        private val favoriteApi: FavoriteApi,
        private val token: String,
        private val id: String
) : ApiHelper<EmptyResponse> {

    override fun load(): Single<EmptyResponse> {
        // Each call to load issues the request again, so calling it twice repeats the add.
        return favoriteApi.postMovie(token, id)
    }
}
