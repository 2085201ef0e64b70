package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.response.epg.EpgProgram
import io.norvaza.data.response.epg.EpgResponse

object EpgMapper : Mapper<EpgResponse, List<LiveTv>?> {

    override fun fromRequestToResult(data: EpgResponse) = data.data?.mapEpg()
}

/**
 * One channel per id holding only its programs (no title), to be merged into the known channels.
 */
internal fun Map<String, List<EpgProgram>?>.mapEpg() = map { (id, programs) ->
    LiveTv(id = id, title = "", programs = programs.orEmpty().mapTo(mutableListOf()) { it.mapProgram() })
}

/**
 * start and stop are epoch seconds.
 */
internal fun EpgProgram?.mapProgram() = this?.let {
    LiveTv.Program(
        title = it.title,
        description = it.description,
        start = TimeUtils.getDateFromSeconds(it.start?.toInt()),
        stop = TimeUtils.getDateFromSeconds(it.stop?.toInt())
    )
}
