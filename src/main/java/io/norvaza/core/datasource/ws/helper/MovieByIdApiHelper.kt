/*
 * Wraps the request for movie items with given ids behind the ApiHelper load contract.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.mapper.MovieMapper
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.MovieItem
import io.reactivex.Single

class MovieByIdApiHelper(
        private val infoApi: InfoApi,
        private val token: String,
        private val ids: Collection<String>
) : ApiHelper<ItemListResponse<MovieItem>> {

    override fun load(): Single<ItemListResponse<MovieItem>> {
        // MovieMapper.idsToString joins the ids into one query string; the resulting Single is
        // returned as is, with no mapping or error handling.
        return infoApi.getMoviesByIds(token, MovieMapper.idsToString(ids))
    }
}
