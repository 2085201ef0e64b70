/*
 * Wraps removing one movie, by id, from the favorites through FavoriteApi.deleteMovie.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.data.response.base.EmptyResponse
import io.reactivex.Single

class MovieFavoriteDeleteApiHelper(
        private val favoriteApi: FavoriteApi,
        private val token: String,
        private val id: String
) : ApiHelper<EmptyResponse> {

    override fun load(): Single<EmptyResponse> {
        // Each call to load issues the request again, so calling it twice repeats the delete.
        return favoriteApi.deleteMovie(token, id)
    }
}
