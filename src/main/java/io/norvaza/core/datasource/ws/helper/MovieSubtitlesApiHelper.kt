/*
 * Wraps the request for the subtitles of one movie, by id.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SubtitlesApi
import io.norvaza.data.response.SubtitlesResponse
import io.reactivex.Single

class MovieSubtitlesApiHelper(
        private val subtitlesApi: SubtitlesApi,
        private val token: String,
        private val id: String
) : ApiHelper<SubtitlesResponse> {

    override fun load(): Single<SubtitlesResponse> {
        // The SubtitlesResponse Single from SubtitlesApi is passed through untouched.
        return subtitlesApi.getMovieSubtitles(token, id)
    }
}
