/*
 * Sends the playback position of one movie, as a count of seconds, through HistoryApi.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.data.response.base.EmptyResponse
import io.reactivex.Single

class MovieHistoryApiHelper(
        private val historyApi: HistoryApi,
        private val token: String,
        private val id: String,
        private val seconds: Int
) : ApiHelper<EmptyResponse> {

    override fun load(): Single<EmptyResponse> {
        // Only an EmptyResponse comes back, so the caller learns only whether the put succeeded.
        return historyApi.putMoviePosition(token, id, seconds)
    }
}
