/*
 * Retrofit interface that requests playback media for live TV, movies, sport events and TV show
 * episodes, each returning a MediaResponse and sending the token as the Authorization header.
 */
package io.norvaza.core.datasource.ws.api

import io.norvaza.data.response.MediaResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface PlayApi {

    /**
     * The fixed segment livetv.epg contains a dot, and id_extension fills the whole next segment.
     */
    @GET("play/livetv.epg/{id_extension}")
    fun getLiveTvEpgPlay(@Header("Authorization") token: String, @Path("id_extension") id_extension: String): Single<MediaResponse>

    @GET("play/movie/{imdb_id}")
    fun getMoviePlay(@Header("Authorization") token: String, @Path("imdb_id") imdb_id: String): Single<MediaResponse>

    @GET("play/event/{id}")
    fun getSportEventsPlay(@Header("Authorization") token: String, @Path("id") id: String): Single<MediaResponse>

    /**
     * Season and episode are integer segments after the imdb_id.
     */
    @GET("play/tvshow/{imdb_id}/{season}/{episode}")
    fun getTvShowsPlay(
        @Header("Authorization") token: String,
        @Path("imdb_id") imdb_id: String,
        @Path("season") season: Int,
        @Path("episode") episode: Int
    ): Single<MediaResponse>
}
