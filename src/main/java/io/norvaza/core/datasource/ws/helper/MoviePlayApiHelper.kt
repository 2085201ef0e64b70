/*
 * Wraps the request for the playable media of one movie, by id.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.data.response.MediaResponse
import io.reactivex.Single

class MoviePlayApiHelper(
        private val playApi: PlayApi,
        private val token: String,
        private val id: String
) : ApiHelper<MediaResponse> {

    override fun load(): Single<MediaResponse> {
        // The MediaResponse Single from PlayApi is returned unchanged.
        return playApi.getMoviePlay(token, id)
    }
}
