/*
 * Reduces a sport event list response to one SportEvent by mapping only its first item; an empty
 * or null list gives null.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.SportEventItem

object SingleSportEventMapper : Mapper<ItemListResponse<SportEventItem>, SportEvent> {
    override fun fromRequestToResult(data: ItemListResponse<SportEventItem>): SportEvent? {
        return mapSportEvent(data.data?.firstOrNull())
    }
}
