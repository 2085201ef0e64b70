/*
 * Asks the recent api to clear the TV show list for a token each time load() runs.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.data.response.base.EmptyResponse
import io.reactivex.Single

class TvShowClearRecentApiHelper(
    private val recentApi: RecentApi,
    private val token: String
) : ApiHelper<EmptyResponse> {

    /**
     * Calling this twice sends two clear requests.
     */
    override fun load(): Single<EmptyResponse> {
        return recentApi.clearTvShows(token)
    }
}
