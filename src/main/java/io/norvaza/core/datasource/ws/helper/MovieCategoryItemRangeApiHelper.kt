/*
 * Holds the token, category id, offset and limit for one page of movie items in a category and
 * requests that page on load.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.MovieItem
import io.reactivex.Single

class MovieCategoryItemRangeApiHelper(
        private val infoApi: InfoApi,
        private val token: String,
        private val id: Int,
        private val offset: Int,
        private val limit: Int
) : ApiHelper<CategoryItemRangeResponse<MovieItem>> {

    override fun load(): Single<CategoryItemRangeResponse<MovieItem>> {
        // All four values are forwarded unchanged; no bounds on offset or limit are checked here.
        return infoApi.getMovieCategoryItemRange(token, id, offset, limit)
    }
}
