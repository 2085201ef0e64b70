/*
 * Records a TV show playback position, given by show id, season, episode and seconds, through the
 * history api.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.data.response.base.EmptyResponse
import io.reactivex.Single

class TvShowHistoryApiHelper(
    private val historyApi: HistoryApi,
    private val token: String,
    private val id: String,
    private val season: Int,
    private val episode: Int,
    private val seconds: Int
) : ApiHelper<EmptyResponse> {

    /**
     * All four values are passed through unchecked, in the order the api takes them.
     */
    override fun load(): Single<EmptyResponse> {
        return historyApi.putTvShowPosition(token, id, season, episode, seconds)
    }
}
