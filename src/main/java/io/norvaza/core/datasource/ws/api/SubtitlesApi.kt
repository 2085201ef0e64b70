/*
 * Retrofit interface for subtitles of a movie or of TV show episodes, each call returning
 * SubtitlesResponse.
 */
package io.norvaza.core.datasource.ws.api

import io.norvaza.data.response.SubtitlesResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface SubtitlesApi {

    @GET("subtitles/movie/{imdb_ids}")
    fun getMovieSubtitles(
        @Header("Authorization") token: String,
        @Path("imdb_ids") imdb_id: String
    ): Single<SubtitlesResponse>

    /**
     * Season is an integer segment, while episodes is a string placed into one percent-encoded
     * segment.
     */
    @GET("subtitles/tvshow/{imdb_id}/{season}/{episodes}")
    fun getTvShowEpisodeSubtitles(
        @Header("Authorization") token: String,
        @Path("imdb_id") imdb_id: String, @Path("season") season:
        Int, @Path("episodes") episodes: String
    ): Single<SubtitlesResponse>
}
