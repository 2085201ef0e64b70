/*
 * Fetches the items of one live TV category without offset or limit, unlike
 * LiveTvCategoryItemRangeApiHelper.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem
import io.reactivex.Single

class LiveTvCategoryItemsApiHelper(private val infoApi: InfoApi, private val token: String,
                                   private val id: Int) :
    ApiHelper<ItemListResponse<LiveTvItem>> {

    override fun load(): Single<ItemListResponse<LiveTvItem>> {
        // The call takes the id as a string, so the Int is converted here; for example, id 7 is
        // sent as "7".
        return infoApi.getLiveTvCategoryItems(token, id.toString())
    }
}
