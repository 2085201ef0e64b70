/*
 * Retrofit interface that stores a playback position, in whole seconds, for a movie, a TV show
 * episode or a sport event. Every value travels in the path of a PUT with no body, and each call
 * returns EmptyResponse.
 */
package io.norvaza.core.datasource.ws.api

import io.norvaza.data.response.base.EmptyResponse
import io.reactivex.Single
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface HistoryApi {


    @PUT("history/movie/position/{imdb_id}/{seconds}")
    fun putMoviePosition(
        @Header("Authorization") token: String,
        @Path("imdb_id") imdb_id: String,
        @Path("seconds") seconds: Int
    ): Single<EmptyResponse>


    /**
     * Example: season 2, episode 5 at 90 seconds gives history/tvshow/position/{imdb_id}/2/5/90.
     */
    @PUT("history/tvshow/position/{imdb_id}/{season}/{episode}/{seconds}")
    fun putTvShowPosition(
        @Header("Authorization") token: String,
        @Path("imdb_id") imdb_id: String,
        @Path("season") season: Int,
        @Path("episode") episode: Int,
        @Path("seconds") seconds: Int
    ): Single<EmptyResponse>

    /**
     * Sport events use the event/history prefix and a string id.
     */
    @PUT("event/history/position/{id}/{seconds}")
    fun putSportEventPosition(
        @Header("Authorization") token: String,
        @Path("id") id: String,
        @Path("seconds") seconds: Int
    ): Single<EmptyResponse>

}
