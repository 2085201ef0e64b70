/*
 * Requests the MediaResponse for a live TV epg from PlayApi.getLiveTvEpgPlay.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.data.response.MediaResponse
import io.reactivex.Single

class LiveTvPlayApiHelper(private val playApi: PlayApi, private val token: String,
                          private val epg: String) :
    ApiHelper<MediaResponse> {

    override fun load(): Single<MediaResponse> {
        // The suffix is added here, so callers pass the bare epg; for example, "abc" is requested
        // as "abc.m3u8".
        return playApi.getLiveTvEpgPlay(token, "$epg.m3u8")
    }
}
