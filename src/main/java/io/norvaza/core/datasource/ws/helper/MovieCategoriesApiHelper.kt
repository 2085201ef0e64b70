/*
 * Exposes the movie category list request as an ApiHelper, keeping the token until load is called.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import io.reactivex.Single

class MovieCategoriesApiHelper(
        private val infoApi: InfoApi,
        private val token: String
) : ApiHelper<ItemListResponse<CategoryItem>> {

    override fun load(): Single<ItemListResponse<CategoryItem>> {
        // The Single from InfoApi is passed through untouched, so errors reach the subscriber
        // directly.
        return infoApi.getMovieCategories(token)
    }
}
