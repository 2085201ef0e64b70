/*
 * Turns a live TV list response into LiveTv entities and turns collections of channels or ids into
 * strings through toComaString.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.toComaString
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

object LiveTvMapper : Mapper<ItemListResponse<LiveTvItem>, List<LiveTv>?> {

    /**
     * Returns null when the response has no data list; otherwise each item goes through mapLiveTv
     * and items that map to null are skipped, so the list may be empty.
     */
    override fun fromRequestToResult(data: ItemListResponse<LiveTvItem>): List<LiveTv>? =
        data.data?.mapNotNullTo(ArrayList()) {
            it.mapLiveTv()
        }

    fun idsToString(epgList: Collection<String>): String = epgList.toComaString()

    fun toIds(tvList: Collection<LiveTv>): String = tvList.map(LiveTv::id).toComaString()
}
