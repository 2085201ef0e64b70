/*
 * Fetches the live TV category list with one InfoApi.getLiveTvCategories call, passing only the
 * token and returning the ItemListResponse of CategoryItem as is.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import io.reactivex.Single

class LiveTvCategoriesApiHelper(private val infoApi: InfoApi, private val token: String) :
    ApiHelper<ItemListResponse<CategoryItem>> {

    override fun load(): Single<ItemListResponse<CategoryItem>> {
        return infoApi.getLiveTvCategories(token)
    }
}
