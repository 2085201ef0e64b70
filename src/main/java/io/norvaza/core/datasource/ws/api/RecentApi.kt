/*
 * Retrofit interface that reads and clears recently watched items per kind and records live TV
 * views, sending the token as the Authorization header on each call. Each list endpoint has a
 * DELETE on the same path that clears it, and clearAllRecent deletes history/recent as a whole.
 */
package io.norvaza.core.datasource.ws.api

import io.norvaza.core.datasource.ws.ApiHeaders
import io.norvaza.data.response.base.EmptyResponse
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.item.LiveTvItem
import io.norvaza.data.response.item.MovieItem
import io.norvaza.data.response.item.SportEventItem
import io.norvaza.data.response.item.TvShowItem
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT
import retrofit2.http.Path

interface RecentApi {


    @GET("history/movies/recent")
    fun getMovies(@Header("Authorization") token: String): Single<ItemListResponse<MovieItem>>

    /**
     * Only the TV show list requests a version, V2.
     */
    @GET("history/tvshows/recent")
    @Headers(ApiHeaders.API_VERSION_2_HEADER)
    fun getTvShows(@Header("Authorization") token: String): Single<ItemListResponse<TvShowItem>>

    @GET("history/livetv/recent")
    fun getLiveTvs(@Header("Authorization") token: String): Single<ItemListResponse<LiveTvItem>>


    @GET("history/event/recent")
    fun getSportEvents(@Header("Authorization") token: String): Single<ItemListResponse<SportEventItem>>

    /**
     * Sent as PUT to a position path whose last segment is always 69; the caller supplies only the
     * epg_id.
     */
    @PUT("history/livetv/position/{epg_id}/69")
    fun postLiveTv(@Header("Authorization") token: String, @Path("epg_id") epg_id: String): Single<EmptyResponse>

    @DELETE("history/recent")
    fun clearAllRecent(@Header("Authorization") token: String): Single<EmptyResponse>

    /**
     * Movie and TV show paths use plural segments and live TV and event paths singular ones, as in
     * the list calls above.
     */
    @DELETE("history/movies/recent")
    fun clearMovies(@Header("Authorization") token: String): Single<EmptyResponse>

    @DELETE("history/tvshows/recent")
    fun clearTvShows(@Header("Authorization") token: String): Single<EmptyResponse>

    @DELETE("history/livetv/recent")
    fun clearLiveTvs(@Header("Authorization") token: String): Single<EmptyResponse>

    @DELETE("history/event/recent")
    fun clearSportEvents(@Header("Authorization") token: String): Single<EmptyResponse>

}
