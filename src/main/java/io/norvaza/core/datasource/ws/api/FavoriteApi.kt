/*
 * Retrofit interface that lists, adds and removes favorites for movies, live TV, TV shows,
 * episodes and sport events, sending the token as the Authorization header on each call. Each kind
 * has a full list call returning StringMapResponse and a paged range call. Movies, live TV, TV
 * shows and sport events also have POST and DELETE calls keyed by one id, which return
 * EmptyResponse. Paths are relative, so they resolve against the Retrofit base URL.
 */
package io.norvaza.core.datasource.ws.api

import io.norvaza.core.datasource.ws.ApiHeaders
import io.norvaza.data.response.base.EmptyResponse
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.base.StringMapResponse
import io.norvaza.data.response.item.LiveTvItem
import io.norvaza.data.response.item.MovieItem
import io.norvaza.data.response.item.SportEventItem
import io.norvaza.data.response.item.TvShowEpisodeItem
import io.norvaza.data.response.item.TvShowItem
import io.reactivex.Single
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface FavoriteApi {

    /**********Movie*********/

    @GET("favorite/movie")
    fun getMovies(@Header("Authorization") token: String): Single<StringMapResponse>

    /**
     * Offset, limit and order all become path segments; offset 20 and limit 10 give
     * favorite/movie/list/20/10/{order}.
     */
    @GET("favorite/movie/list/{offset}/{limit}/{order}")
    fun getMoviesRange(
        @Header("Authorization") token: String,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int,
        @Path("order") order: String
    ): Single<ItemListResponse<MovieItem>>

    /**
     * Adds the movie with this id; deleteMovie below uses the same path with DELETE.
     */
    @POST("favorite/movie/{imdb_id}")
    fun postMovie(@Header("Authorization") token: String, @Path("imdb_id") imdb_id: String): Single<EmptyResponse>

    @DELETE("favorite/movie/{imdb_id}")
    fun deleteMovie(@Header("Authorization") token: String, @Path("imdb_id") imdb_id: String): Single<EmptyResponse>


    /**********Live Tv********/

    @GET("favorite/livetv")
    fun getLiveTvs(@Header("Authorization") token: String): Single<StringMapResponse>

    /**
     * Same paging scheme as getMoviesRange, under favorite/livetv.
     */
    @GET("favorite/livetv/list/{offset}/{limit}/{order}")
    fun getLiveTvsRange(
        @Header("Authorization") token: String,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int,
        @Path("order") order: String
    ): Single<ItemListResponse<LiveTvItem>>

    /**
     * Live TV favorites are keyed by an epg_id, not an imdb_id.
     */
    @POST("favorite/livetv/{epg_id}")
    fun postLiveTv(@Header("Authorization") token: String, @Path("epg_id") epg_id: String): Single<EmptyResponse>

    @DELETE("favorite/livetv/{epg_id}")
    fun deleteLiveTv(@Header("Authorization") token: String, @Path("epg_id") epg_id: String): Single<EmptyResponse>

    /**********TV Show*******/

    @GET("favorite/tvshow")
    fun getTvShow(@Header("Authorization") token: String): Single<StringMapResponse>

    /**
     * Sends X-API-Version: V3; the movie and live TV range calls send no version header.
     */
    @GET("favorite/tvshow/list/{offset}/{limit}/{order}")
    @Headers(ApiHeaders.API_VERSION_3_HEADER)
    fun getTvShowsRange(
        @Header("Authorization") token: String,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int,
        @Path("order") order: String
    ): Single<ItemListResponse<TvShowItem>>

    @POST("favorite/tvshow/{imdb_id}")
    fun postTvShow(@Header("Authorization") token: String, @Path("imdb_id") imdb_id: String): Single<EmptyResponse>

    @DELETE("favorite/tvshow/{imdb_id}")
    fun deleteTvShow(@Header("Authorization") token: String, @Path("imdb_id") imdb_id: String): Single<EmptyResponse>

    /**
     * Episodes are paged without an order segment and request V2; there are no add or remove calls
     * for episodes here.
     */
    @GET("favorite/episodes/{offset}/{limit}")
    @Headers(ApiHeaders.API_VERSION_2_HEADER)
    fun getTvShowEpisodesRange(@Header("Authorization") token: String,
                               @Path("offset") offset: Int,
                               @Path("limit") limit: Int): Single<ItemListResponse<TvShowEpisodeItem>>

    /**********Sport Events*******/

    @GET("favorite/event")
    fun getSportEvents(@Header("Authorization") token: String): Single<StringMapResponse>

    /**
     * Sport event range, add and remove paths start with event/favorite, while getSportEvents
     * above reads favorite/event.
     */
    @GET("event/favorite/list/{offset}/{limit}/{order}")
    fun getSportEventsRange(
        @Header("Authorization") token: String,
        @Path("offset") offset: Int,
        @Path("limit") limit: Int,
        @Path("order") order: String
    ): Single<ItemListResponse<SportEventItem>>

    @POST("event/favorite/{id}")
    fun postSportEvent(@Header("Authorization") token: String, @Path("id") id: String): Single<EmptyResponse>

    /**
     * Removes the event added through postSportEvent; the same id string fills both paths.
     */
    @DELETE("event/favorite/{id}")
    fun deleteSportEvent(@Header("Authorization") token: String, @Path("id") id: String): Single<EmptyResponse>

}
