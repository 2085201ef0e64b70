/*
 * Turns TV show items into TvShow objects, here from the infos of a category range response and,
 * through the shared mapTvShows and mapTvShow, for other mappers too. An item needs an imdbId to
 * be kept. mapTvShow sorts the seasons and maps each with mapSeason, which sorts its episodes and
 * maps each with mapEpisode, passing the show's title, images and watch history down. Each episode
 * gets the history entry matching its season and episode numbers, while list positions become its
 * coordinates.
 */
package io.norvaza.core.datasource.mapper

import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.toComaString
import io.norvaza.data.entity.TvShow
import io.norvaza.data.response.categories.CategoryItemRangeResponse
import io.norvaza.data.response.history.TvShowHistoryItem
import io.norvaza.data.response.item.TvShowItem

object TvShowMapper: Mapper<CategoryItemRangeResponse<TvShowItem>, List<TvShow>> {
    override fun fromRequestToResult(data: CategoryItemRangeResponse<TvShowItem>): List<TvShow>? {
        return data.data?.infos?.mapTvShows()
    }

    fun idsToString(ids: Collection<String>) = ids.toComaString()

    /**
     * Joins the id of every given show, in the collection's order, through toComaString.
     */
    fun toIds(tvShows: Collection<TvShow>) = tvShows.map { it.id }.toComaString()
}

/**
 * Items that mapTvShow returns null for, those without an imdbId, are left out of the result.
 */
internal fun List<TvShowItem>.mapTvShows(): List<TvShow> = mapNotNull(::mapTvShow)

internal fun mapTvShow(data: TvShowItem?): TvShow? = data?.imdbId?.let { tvShowId ->
    var recommendedCoordinates: TvShow.Coordinates? = null

    val tvShowTitle = data.title.orEmpty()
    val tvShowImageUrl = data.meta?.poster
    val tvShowBannerUrl = data.meta?.fanart

    // sortedBy puts seasons with a null seasonNumber first; after sorting, the index passed to
    // mapSeason is the season's position, so seasons numbered 3 and 1 get positions 1 and 0. All
    // history values, nulls removed, go to each season.
    val seasons = data.metaEpisodes
        ?.filterNotNull()
        ?.sortedBy(TvShowItem.Season::seasonNumber)
        ?.mapIndexed { seasonIndex, season ->
            mapSeason(
                tvShowId = tvShowId,
                tvShowTitle = tvShowTitle,
                tvShowImageUrl = tvShowImageUrl,
                tvShowBannerUrl = tvShowBannerUrl,
                seasonIndex = seasonIndex,
                season = season,
                history = data.history?.data?.values?.filterNotNull()
            )
        }
        ?: emptyList()

    // The recent entry sets recentEpisodeCoordinates only when both its season and episode are
    // present; otherwise the show has none.
    data.history?.recent?.run {
        if (season != null && episode != null) {
            recommendedCoordinates = TvShow.Coordinates(season!!, episode!!)
        }
    }

    // An unparseable or missing runtime gives duration -1.
    TvShow(
        id = tvShowId,
        title = tvShowTitle,
        imageUrl = tvShowImageUrl,
        bannerUrl = tvShowBannerUrl,
        duration = data.meta?.runtime?.toIntOrNull()?.let { TimeUtils.minsToMills(it) } ?: -1,
        description = data.meta?.plot.orEmpty(),
        releaseYear = data.meta?.year,
        imdbRating = data.meta?.rank?.toFloatOrNull(),
        imdbVotes = data.meta?.votes?.toIntOrNull(),
        creator = data.meta?.creator,
        writer = data.meta?.writer,
        cast = data.meta?.cast,
        director = data.meta?.director,
        genres = data.meta?.genres,
        trailerUrl = data.meta?.trailer,
        isFavorite = data.isFavorite ?: false,
        seasons = seasons.toMutableList(),
        recentEpisodeCoordinates = recommendedCoordinates
    )
}

/**
 * A null season gives an empty season whose number is its position.
 */
private fun mapSeason(
    tvShowId: String,
    tvShowTitle: String,
    tvShowImageUrl: String?,
    tvShowBannerUrl: String?,
    seasonIndex: Int,
    season: TvShowItem.Season?,
    history: List<TvShowHistoryItem.Data>?
) = season?.let {
    // A season without a number takes its position instead, so an unnumbered season sorted first
    // becomes season 0; episodes do the same below with their positions.
    val seasonNumber = season.seasonNumber ?: seasonIndex
    // Episodes are sorted by number with unnumbered ones first, so the index given to mapEpisode
    // is the episode's position in this sorted list.
    val episodes = season.episodes
        ?.filterNotNull()
        ?.sortedBy(TvShowItem.Season.Episode::episode)
        ?.mapIndexed { episodeIndex, episode ->
            val episodeNumber = episode.episode ?: episodeIndex
            // The first history entry whose season and episode equal these numbers is this
            // episode's progress source; with none, null is passed.
            mapEpisode(
                tvShowId = tvShowId,
                tvShowTitle = tvShowTitle,
                tvShowImageUrl = tvShowImageUrl,
                tvShowBannerUrl = tvShowBannerUrl,
                seasonIndex = seasonIndex,
                seasonNumber = seasonNumber,
                episodeIndex = episodeIndex,
                episodeNumber = episodeNumber,
                episode = episode,
                history = history?.firstOrNull { history ->
                    history.season == seasonNumber && history.episode == episodeNumber
                }
            )
        }
    // A null episode list becomes an empty mutable list.
    TvShow.Season(
        index = seasonIndex,
        number = seasonNumber,
        episodes = (episodes ?: emptyList()).toMutableList()
    )
} ?: TvShow.Season(seasonIndex, seasonIndex, mutableListOf())

/**
 * Coordinates hold list positions while seasonNumber and episodeNumber hold numbers. For example, season
 * 1 at position 0 gives coordinates.season 0. A missing duration becomes -1, both here and in
 * getProgress.
 */
private fun mapEpisode(
    tvShowId: String,
    tvShowTitle: String,
    tvShowImageUrl: String?,
    tvShowBannerUrl: String?,
    seasonIndex: Int,
    seasonNumber: Int,
    episodeIndex: Int,
    episodeNumber: Int,
    episode: TvShowItem.Season.Episode,
    history: TvShowHistoryItem.Data?
) = TvShow.Episode(
    title = episode.title.orEmpty(),
    seasonNumber = seasonNumber,
    episodeNumber = episodeNumber,
    duration = episode.duration?.let { TimeUtils.minsToMills(it) } ?: -1,
    description = episode.plot,
    date = TimeUtils.getDateFromSeconds(episode.released?.toIntOrNull()),
    imageUrl = episode.screenshot,
    tvShowTitle = tvShowTitle,
    tvShowImageUrl = tvShowImageUrl,
    tvShowBannerUrl = tvShowBannerUrl,
    progress = history.getProgress(episode.duration?.let { TimeUtils.minsToMills(it) } ?: -1),
    tvShowId = tvShowId,
    coordinates = TvShow.Coordinates(
        season = seasonIndex,
        episode = episodeIndex,
    )
)
