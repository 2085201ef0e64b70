/*
 * Fetches EPG data for several ids in one request: LiveTvMapper.idsToString joins the id list into
 * a single string, which goes with the token to EpgApi.getEpgsById.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.mapper.LiveTvMapper
import io.norvaza.core.datasource.ws.api.EpgApi
import io.norvaza.data.response.epg.EpgByIdsResponse
import io.reactivex.Single

class EpgByIdHelper(private val epgApi: EpgApi, private val token: String,
                    private val epg: List<String>) :
    ApiHelper<EpgByIdsResponse> {

    override fun load(): Single<EpgByIdsResponse> {
        val idsString = LiveTvMapper.idsToString(epg)
        return epgApi.getEpgsById(token, idsString)
    }
}
