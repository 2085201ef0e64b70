/*
 * Packages the request that clears the recent sport events list as an ApiHelper.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.data.response.base.EmptyResponse
import io.reactivex.Single

class SportEventClearRecentApiHelper(
        private val recentApi: RecentApi,
        private val token: String
) : ApiHelper<EmptyResponse> {

    override fun load(): Single<EmptyResponse> {
        // The caller gets only an EmptyResponse, so success is signalled by the Single completing
        // without error.
        return recentApi.clearSportEvents(token)
    }
}
