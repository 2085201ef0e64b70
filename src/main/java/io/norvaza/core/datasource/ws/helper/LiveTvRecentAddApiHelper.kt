/*
 * Records one live TV epg as recent via RecentApi.postLiveTv with the token. LiveTvRecentApiHelper
 * fetches the recent items and LiveTvClearRecentApiHelper clears them.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.data.response.base.EmptyResponse
import io.reactivex.Single

class LiveTvRecentAddApiHelper(private val recentApi: RecentApi, private val token: String,
                               private val epg: String) :
    ApiHelper<EmptyResponse> {

    override fun load(): Single<EmptyResponse> {
        return recentApi.postLiveTv(token, epg)
    }
}
