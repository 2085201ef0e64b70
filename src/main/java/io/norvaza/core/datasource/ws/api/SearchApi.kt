/*
 * Retrofit interface that searches movies, live TV, TV shows and sport events by keyword, each
 * with a plain call and a variant that adds an amount segment. The keyword is a path segment, so
 * Retrofit percent-encodes it: a space becomes %20 and a slash stays inside the segment. Each call
 * sends the token as the Authorization header.
 */
package io.norvaza.core.datasource.ws.api

import io.norvaza.core.datasource.ws.ApiHeaders
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem
import io.norvaza.data.response.item.MovieItem
import io.norvaza.data.response.item.SportEventItem
import io.norvaza.data.response.item.TvShowItem
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface SearchApi {

    @GET("info/movie/search/{keyword}")
    fun movie(@Header("Authorization") token: String, @Path("keyword") keyword: String): Single<ItemListResponse<MovieItem>>

    /**
     * Example: keyword x with amount 10 requests info/movie/search/x/10.
     */
    @GET("info/movie/search/{keyword}/{amount}")
    fun movieRange(@Header("Authorization") token: String, @Path("keyword") keyword: String, @Path("amount") amount: Int): Single<ItemListResponse<MovieItem>>

    @GET("info/livetv/search/{keyword}")
    fun livetv(@Header("Authorization") token: String, @Path("keyword") keyword: String): Single<ItemListResponse<LiveTvItem>>

    @GET("info/livetv/search/{keyword}/{amount}")
    fun livetvRange(@Header("Authorization") token: String, @Path("keyword") keyword: String, @Path("amount") amount: Int): Single<ItemListResponse<LiveTvItem>>

    /**
     * Both TV show searches send V3; the other kinds send no version header.
     */
    @GET("info/tvshow/search/{keyword}")
    @Headers(ApiHeaders.API_VERSION_3_HEADER)
    fun tvshow(@Header("Authorization") token: String, @Path("keyword") keyword: String): Single<ItemListResponse<TvShowItem>>

    @GET("info/tvshow/search/{keyword}/{amount}")
    @Headers(ApiHeaders.API_VERSION_3_HEADER)
    fun tvshowRange(@Header("Authorization") token: String, @Path("keyword") keyword: String, @Path("amount") amount: Int): Single<ItemListResponse<TvShowItem>>

    /**
     * Sport event searches sit under event/search instead of info/.
     */
    @GET("event/search/{keyword}")
    fun sportevent(@Header("Authorization") token: String, @Path("keyword") keyword: String): Single<ItemListResponse<SportEventItem>>

    @GET("event/search/{keyword}/{amount}")
    fun sporteventRange(@Header("Authorization") token: String, @Path("keyword") keyword: String, @Path("amount") amount: Int): Single<ItemListResponse<SportEventItem>>
}
