/*
 * Fetches EPG data from a URL the caller already has, through SideLinkApi.getEpg, the same call
 * EpgInfoApiHelper makes after resolving its link.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SideLinkApi
import io.norvaza.data.response.epg.EpgResponse
import io.reactivex.Single

class EpgLinkApiHelper(private val sideLinkApi: SideLinkApi,
                       private val url: String) : ApiHelper<EpgResponse> {

    override fun load(): Single<EpgResponse> {
        return sideLinkApi.getEpg(url)
    }
}
