/*
 * Maps only the first item of a live TV list response to a LiveTv.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem

object SingleLiveTvMapper : Mapper<ItemListResponse<LiveTvItem>, LiveTv?> {

    /**
     * Null or empty data, or a first item without an id, gives null.
     */
    override fun fromRequestToResult(data: ItemListResponse<LiveTvItem>) =
        data.data?.firstOrNull().mapLiveTv()
}
