/*
 * Fetches one page of TV shows for the category with the given id, where offset and limit choose
 * the slice returned.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.TvShowItem
import io.reactivex.Single

class TvShowCategoryItemRangeApiHelper(
    private val infoApi: InfoApi,
    private val token: String,
    private val id: Int,
    private val offset: Int,
    private val limit: Int
) : ApiHelper<CategoryItemRangeResponse<TvShowItem>> {

    /**
     * Values go to the api in the order token, id, offset, limit, and no range check is made.
     */
    override fun load(): Single<CategoryItemRangeResponse<TvShowItem>> {
        return infoApi.getTvShowCategoryItemRange(token, id, offset, limit)
    }
}
