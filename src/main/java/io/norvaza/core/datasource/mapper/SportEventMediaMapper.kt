/*
 * Copies a media response's link and detected media type onto the SportEvent given at
 * construction, changing it in place and returning that same instance; a null link overwrites any
 * earlier mediaUrl.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.detectMediaType
import io.norvaza.data.response.MediaResponse

class SportEventMediaMapper(
    private val sportEvent: SportEvent
): Mapper<MediaResponse, SportEvent> {
    override fun fromRequestToResult(data: MediaResponse): SportEvent {
        val secureLink = data.data?.secureLink
        sportEvent.mediaUrl = secureLink
        sportEvent.mediaType = detectMediaType(secureLink, data.data?.info?.formatName)
        return sportEvent
    }
}
