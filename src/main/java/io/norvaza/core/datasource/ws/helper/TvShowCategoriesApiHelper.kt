/*
 * Fetches the TV show category list for a token from the info api through load().
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import io.reactivex.Single

class TvShowCategoriesApiHelper(
    private val infoApi: InfoApi,
    private val token: String
) : ApiHelper<ItemListResponse<CategoryItem>> {

    /**
     * Only the token is sent, with no id or paging values.
     */
    override fun load(): Single<ItemListResponse<CategoryItem>> {
        return infoApi.getTvShowCategories(token)
    }
}
