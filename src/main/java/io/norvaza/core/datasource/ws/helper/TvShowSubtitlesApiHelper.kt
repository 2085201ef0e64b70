/*
 * Fetches subtitles for one TV show episode, chosen by id, season and episode, from the subtitles
 * api.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SubtitlesApi
import io.norvaza.data.response.SubtitlesResponse
import io.reactivex.Single

class TvShowSubtitlesApiHelper(
    private val subtitlesApi: SubtitlesApi,
    private val token: String,
    private val id: String,
    private val season: Int,
    private val episode: Int
) : ApiHelper<SubtitlesResponse> {

    override fun load(): Single<SubtitlesResponse> {
        // The episode is turned into its decimal string, so 3 becomes "3", while the season stays
        // an Int.
        return subtitlesApi.getTvShowEpisodeSubtitles(token, id, season, episode.toString())
    }
}
