/*
 * Loads one page of a live TV category. The category id, offset and limit go unchanged with the
 * token to InfoApi.getLiveTvCategoryItemRange, so the caller must work out each page's offset.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem
import io.reactivex.Single

class LiveTvCategoryItemRangeApiHelper(private val infoApi: InfoApi, private val token: String,
                                       private val id: Int, private val offset: Int,
                                       private val limit: Int) :
    ApiHelper<ItemListResponse<LiveTvItem>> {

    override fun load(): Single<ItemListResponse<LiveTvItem>> {
        return infoApi.getLiveTvCategoryItemRange(token, id, offset, limit)
    }
}
