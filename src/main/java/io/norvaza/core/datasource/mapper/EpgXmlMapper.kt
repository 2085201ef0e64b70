/*
 * Builds channels from an XMLTV response: programmes are grouped by channel id once, then attached
 * to each channel, with times parsed through TimeUtils.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.response.epg.EpgXmlResponse

object EpgXmlMapper : Mapper<EpgXmlResponse, List<LiveTv>?> {

    private const val XMLTV_FORMAT = "${TimeUtils.SPACLESSFORMAT} Z"

    /**
     * One channel per <channel>, with the <programme>s that name its id.
     */
    override fun fromRequestToResult(data: EpgXmlResponse): List<LiveTv>? {
        // Grouping first avoids rescanning every programme for each channel; programmes whose
        // channel matches no <channel> are dropped.
        val programmes = data.programmes.orEmpty().groupBy { it.channel }
        return data.channels?.mapNotNull { channel ->
            LiveTv(
                id = channel.id ?: return@mapNotNull null,
                title = channel.displayName.orEmpty(),
                imageUrl = channel.icon?.src,
                programs = programmes[channel.id].orEmpty().mapTo(mutableListOf()) {
                    // A missing start or stop stays null.
                    LiveTv.Program(it.title, it.desc, it.start?.toDate(), it.stop?.toDate())
                }
            )
        }
    }

    private fun String.toDate() = TimeUtils.getDate(this, XMLTV_FORMAT)
}
