/*
 * Sends a playback position in seconds for one sport event id to the history api each time load()
 * runs.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.data.response.base.EmptyResponse
import io.reactivex.Single

class SportEventHistoryApiHelper(
    private val historyApi: HistoryApi,
    private val token: String,
    private val id: String,
    private val seconds: Int
) : ApiHelper<EmptyResponse> {

    /**
     * Arguments go in the order token, id, seconds, matching the api call.
     */
    override fun load(): Single<EmptyResponse> {
        return historyApi.putSportEventPosition(token, id, seconds)
    }
}
