/*
 * Maps each item of a sport event list response to a SportEvent, dropping items that mapSportEvent
 * rejects, such as those without an id.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.toComaString
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem

object SportEventMapper: Mapper<ItemListResponse<SportEventItem>, List<SportEvent>> {
    override fun fromRequestToResult(data: ItemListResponse<SportEventItem>): List<SportEvent>? {
        return data.data?.mapNotNull(::mapSportEvent)
    }

    fun idsToString(ids: Collection<String>) = ids.toComaString()

    /**
     * Joins the id of every given event, in the collection's order, through toComaString.
     */
    fun toIds(sportEvents: Collection<SportEvent>) = sportEvents.map { it.id }.toComaString()
}
