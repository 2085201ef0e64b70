/*
 * Builds a SportEvent from one response item, or null when the item or its id is missing; other
 * missing fields get defaults.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.response.item.SportEventItem

internal fun mapSportEvent(data: SportEventItem?): SportEvent? {
    if (data == null) return null

    val id = data.id ?: return null
    // A missing duration becomes -1 and is passed as such to getProgress.
    val duration = data.duration?.let { TimeUtils.minsToMills(it) } ?: -1L

    val dateTime = data.event_date?.let { TimeUtils.getDate(it, "yyyy-MM-dd'T'HH:mm:ss") }
    val category = mapCategory(data.category)

    return SportEvent(
        id = id,
        title = data.title ?: "",
        date = dateTime,
        duration = duration,
        progress = data.history?.data.getProgress(duration),
        isFavorite = data.isFavorite ?: false,
        category = category
    )
}
