/*
 * Maps an episode list response into TvShow.Episode objects, one per non-null item, reading fields
 * from the item's meta and episode blocks with empty or null defaults. Progress comes from the
 * item's history entry whose season and episode match the episode's own.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.TvShow
import io.norvaza.data.response.base.ItemListResponse
import io.norvaza.data.response.history.TvShowHistoryItem
import io.norvaza.data.response.item.TvShowEpisodeItem

object TvShowEpisodeMapper: Mapper<ItemListResponse<TvShowEpisodeItem>, List<TvShow.Episode>> {
    override fun fromRequestToResult(data: ItemListResponse<TvShowEpisodeItem>): List<TvShow.Episode>? {
        return data.data?.mapNotNull(::mapEpisode)
    }

    private fun mapEpisode(data: TvShowEpisodeItem?): TvShow.Episode? {
        if (data == null) return null

        // A missing season or episode number becomes 0, and those are also the values mapProgress
        // matches against.
        val season = data.meta?.episode?.season ?: 0
        val episode = data.meta?.episode?.episode ?: 0
        // A missing duration becomes -1 milliseconds and is handed to getProgress unchanged.
        val duration = data.meta?.episode?.duration?.let { TimeUtils.minsToMills(it) } ?: -1L

        return TvShow.Episode(
            title = data.meta?.episode?.title ?: "",
            seasonNumber = season,
            episodeNumber = episode,
            description = data.meta?.episode?.plot,
            duration = duration,
            date = data.meta?.episode?.released?.let { TimeUtils.getDate(it, "yyyy-MM-dd'T'HH:mm:ss") },
            tvShowTitle = data.meta?.title ?: "",
            tvShowImageUrl = data.meta?.poster,
            tvShowBannerUrl = data.meta?.fanart,
            imageUrl = data.meta?.episode?.screenshot,
            tvShowId = data.imdbId ?: "",
            progress = data.history.mapProgress(season, episode, duration),
        )
    }

    /**
     * Takes the first non-null history value with the same season and episode; with no history or
     * no match, getProgress gets a null receiver.
     */
    private fun TvShowHistoryItem?.mapProgress(season: Int, episode: Int, duration: Long) = this
        ?.data?.values
        ?.filterNotNull()
        ?.find {
            it.season == season && it.episode == episode
        }.getProgress(duration)
}
