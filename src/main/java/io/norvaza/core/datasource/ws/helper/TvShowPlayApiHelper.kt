/*
 * Fetches the MediaResponse for one episode, chosen by show id, season and episode, from the play
 * api.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.data.response.MediaResponse
import io.reactivex.Single

class TvShowPlayApiHelper(
    private val playApi: PlayApi,
    private val token: String,
    private val id: String,
    private val season: Int,
    private val episode: Int
) : ApiHelper<MediaResponse> {

    /**
     * Season and episode are sent unchanged as Int values.
     */
    override fun load(): Single<MediaResponse> {
        return playApi.getTvShowsPlay(token, id, season, episode)
    }
}
