/*
 * Wraps RecentApi.clearLiveTvs as an ApiHelper and passes the token as a named argument;
 * ClearAllRecentApiHelper calls clearAllRecent instead.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.data.response.base.EmptyResponse
import io.reactivex.Single

class LiveTvClearRecentApiHelper(private val recentApi: RecentApi, private val token: String) :
    ApiHelper<EmptyResponse> {

    override fun load(): Single<EmptyResponse> {
        return recentApi.clearLiveTvs(token = token)
    }
}
