/*
 * Wraps one RecentApi.clearAllRecent call as an ApiHelper, passing the stored token as a named
 * argument and returning its EmptyResponse Single unchanged.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.data.response.base.EmptyResponse
import io.reactivex.Single

class ClearAllRecentApiHelper(private val recentApi: RecentApi, private val token: String) :
    ApiHelper<EmptyResponse> {

    override fun load(): Single<EmptyResponse> {
        return recentApi.clearAllRecent(token = token)
    }
}
