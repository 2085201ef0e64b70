/*
 * Chains two requests: EpgApi.getEpgInfo yields a link for the category and slice, then flatMap
 * fetches that link through SideLinkApi.getEpg.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.EpgApi
import io.norvaza.core.datasource.ws.api.SideLinkApi
import io.norvaza.data.response.epg.EpgResponse
import io.reactivex.Single

class EpgInfoApiHelper(private val epgApi: EpgApi, private val sideLinkApi: SideLinkApi,
                       private val token: String, private val categoryId: Int,
                       private val slice: Int) :
    ApiHelper<EpgResponse> {

    override fun load(): Single<EpgResponse> {
        return epgApi.getEpgInfo(token, categoryId, "0", slice).flatMap {
            // If data or link is null, the !! throws here, so the Single fails without making the
            // second request.
            sideLinkApi.getEpg(it.data?.link!!)
        }
    }
}
