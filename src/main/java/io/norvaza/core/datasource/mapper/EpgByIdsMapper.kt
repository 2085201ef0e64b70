/*
 * Maps an EPG-by-ids response through the shared mapEpg, giving title-less channels keyed by id.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.response.epg.EpgByIdsResponse

object EpgByIdsMapper : Mapper<EpgByIdsResponse, List<LiveTv>?> {

    override fun fromRequestToResult(data: EpgByIdsResponse) = data.data?.mapEpg()
}
