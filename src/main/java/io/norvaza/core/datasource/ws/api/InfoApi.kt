/*
 * Retrofit interface that reads catalog data for live TV, movies, TV shows and sport events:
 * category lists, paged items within a category, and items looked up by ids. Each call sends the
 * token as the Authorization header. The sport event categories path starts with a slash, so
 * Retrofit resolves it from the root of the base URL rather than below any base path.
 */
package io.norvaza.core.datasource.ws.api

import io.norvaza.core.datasource.ws.ApiHeaders
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.categories.CategoryItem
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.item.LiveTvItem
import io.norvaza.data.response.item.MovieItem
import io.norvaza.data.response.item.SportEventItem
import io.norvaza.data.response.item.TvShowItem
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path

interface InfoApi {

    /*********LiveTv*******/

    @GET("info/livetv/categories")
    fun getLiveTvCategories(@Header("Authorization") token: String): Single<ItemListResponse<CategoryItem>>

    /**
     * Pages one category by its numeric id; offset 0 and limit 50 request
     * info/livetv/categories/{id}/0/50.
     */
    @GET("info/livetv/categories/{category_id}/{offset}/{limit}")
    fun getLiveTvCategoryItemRange(
        @Header("Authorization") token: String,
        @Path("category_id") id: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int
    ): Single<ItemListResponse<LiveTvItem>>

    /**
     * Shares the prefix with the call above but supplies one segment instead of three; the ids
     * string is percent-encoded into that segment.
     */
    @GET("info/livetv/categories/{ids}")
    fun getLiveTvCategoryItems(
        @Header("Authorization") token: String,
        @Path("ids") ids: String
    ): Single<ItemListResponse<LiveTvItem>>

    /**
     * Looks channels up by EPG ids rather than by channel ids.
     */
    @GET("info/livetv/epg/{epg_ids}")
    fun getLiveTvsByEpg(
        @Header("Authorization") token: String,
        @Path("epg_ids") epg_ids: String
    ): Single<ItemListResponse<LiveTvItem>>

    /**********Movie**********/

    @GET("info/movie/categories")
    fun getMovieCategories(@Header("Authorization") token: String): Single<ItemListResponse<CategoryItem>>

    /**
     * All ids go into one percent-encoded path segment.
     */
    @GET("info/movie/{ids}")
    fun getMoviesByIds(
        @Header("Authorization") token: String,
        @Path("ids") ids: String
    ): Single<ItemListResponse<MovieItem>>

    /**
     * Movie and TV show ranges return CategoryItemRangeResponse, while the live TV and sport event
     * ranges return ItemListResponse.
     */
    @GET("info/movie/items/{category_id}/{offset}/{limit}")
    fun getMovieCategoryItemRange(
        @Header("Authorization") token: String,
        @Path("category_id") category_id: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int
    ): Single<CategoryItemRangeResponse<MovieItem>>


    /************TV Show**********/

    @GET("info/tvshow/categories")
    fun getTvShowCategories(@Header("Authorization") token: String): Single<ItemListResponse<CategoryItem>>

    /**
     * Same path as getFullTvShowsByIds; only the version header differs, V3 here and V2 there, and
     * both map into ItemListResponse<TvShowItem>.
     */
    @GET("info/tvshows/{ids}")
    @Headers(ApiHeaders.API_VERSION_3_HEADER)
    fun getTvShowsByIds(
        @Header("Authorization") token: String,
        @Path("ids") ids: String
    ): Single<ItemListResponse<TvShowItem>>

    @GET("info/tvshows/{ids}")
    @Headers(ApiHeaders.API_VERSION_2_HEADER)
    fun getFullTvShowsByIds(
        @Header("Authorization") token: String,
        @Path("ids") ids: String
    ): Single<ItemListResponse<TvShowItem>>

    /**
     * Sends V3, as getTvShowsByIds does.
     */
    @GET("info/tvshow/items/{category_id}/{offset}/{limit}")
    @Headers(ApiHeaders.API_VERSION_3_HEADER)
    fun getTvShowCategoryItemRange(
        @Header("Authorization") token: String,
        @Path("category_id") category_id: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int
    ): Single<CategoryItemRangeResponse<TvShowItem>>


    /*************Sport Event********/

    @GET("/event/categories")
    fun getSportEventCategories(@Header("Authorization") token: String): Single<ItemListResponse<CategoryItem>>

    @GET("event/{ids}")
    fun getSportEventsByIds(
        @Header("Authorization") token: String,
        @Path("ids") ids: String
    ): Single<ItemListResponse<SportEventItem>>

    /**
     * Sport event items are paged under event/files, not under info/.
     */
    @GET("event/files/{category_id}/{offset}/{limit}")
    fun getSportEventCategoryItemRange(
        @Header("Authorization") token: String,
        @Path("category_id") category_id: Int,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int
    ): Single<ItemListResponse<SportEventItem>>

}
