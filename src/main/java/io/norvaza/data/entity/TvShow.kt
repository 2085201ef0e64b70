/*
 * Holds a TV show, its seasons and episodes, and the lookups used to move between episodes.
 * TvShowAndEpisodes.map sorts the flat episode list, groups it into seasons, gives each episode
 * its list position as Coordinates and then pushes the show's default subtitles onto every
 * episode. Lookups go either by list position (episodeAt with Coordinates, episodeNext,
 * episodePrevious) or by season and episode numbers (episodeAt with two ints, recentEpisode).
 * Every lookup returns null instead of throwing when nothing matches.
 */
package io.norvaza.data.entity

import io.norvaza.data.entity.TvShow.Coordinates
import io.norvaza.data.entity.TvShow.Episode
import io.norvaza.data.entity.TvShow.Season
import io.norvaza.data.enumes.MediaType
import io.norvaza.data.interfaces.AdditionalDetailsHolder
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Downloadable
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.data.interfaces.TrailerHolder
import io.norvaza.data.interfaces.playable.PlayableVod
import io.norvaza.data.interfaces.playable.SubtitlesHolder
import java.io.Serializable
import java.util.Date

/**
 * The fields up to defaultSubtitles are the tv_shows columns; seasons are built from the episodes
 * table. recentEpisodeCoordinates hold season and episode numbers, while Coordinates given to
 * episodeAt, episodeNext and episodePrevious hold list positions.
 */
data class TvShow @JvmOverloads constructor(
    override val id: String,
    override val title: String,
    override val imageUrl: String? = null,
    override val bannerUrl: String? = null,
    override val duration: Long = -1,
    override val description: String? = null,
    override val releaseYear: Int? = null,
    override val imdbRating: Float? = null,
    override val imdbVotes: Int? = null,
    override val creator: String? = null,
    override val writer: String? = null,
    override val cast: String? = null,
    override val director: String? = null,
    override val genres: String? = null,
    override val trailerUrl: String? = null,
    override var isFavorite: Boolean = false,
    val recentEpisodeCoordinates: Coordinates? = null,
    var defaultSubtitles: SubtitlesIdentity? = null,
    val seasons: MutableList<Season> = mutableListOf()
) : Identifiable, CardViewable, MainDetailsHolder, AdditionalDetailsHolder, TrailerHolder, Favorable {

    /**
     * Flattens the seasons in list order and is rebuilt on every access.
     */
    val allEpisodes get() = seasons.flatMap { it.episodes }

    /**
     * Null when no coordinates are stored or when no episode has those numbers; each access
     * searches allEpisodes linearly.
     */
    val recentEpisode get() = recentEpisodeCoordinates?.let { episodeAt(it.season, it.episode) }

    override val playbackProgress get() = recentEpisode?.progressPercentage

    /**
     * Out-of-range positions give null; with three seasons, Coordinates(5, 0) returns null.
     */
    fun episodeAt(coordinates: Coordinates) =
        seasons.getOrNull(coordinates.season)?.episodes?.getOrNull(coordinates.episode)

    /**
     * Returns the first episode whose season and episode numbers both match.
     */
    fun episodeAt(seasonNumber: Int, episodeNumber: Int) =
        allEpisodes.find { it.seasonNumber == seasonNumber && it.episodeNumber == episodeNumber }

    /**
     * After the last episode of a season comes the first one of the next season.
     */
    fun episodeNext(coordinates: Coordinates) =
        episodeAt(coordinates.copy(episode = coordinates.episode + 1))
            ?: episodeAt(Coordinates(coordinates.season + 1, 0))

    /**
     * Stepping back from the first episode of a season yields index -1, which getOrNull turns into
     * null, so the fallback takes the last episode of the previous season; Coordinates(2, 0) gives
     * the last episode of seasons[1], while Coordinates(0, 0) gives null.
     */
    fun episodePrevious(coordinates: Coordinates) =
        episodeAt(coordinates.copy(episode = coordinates.episode - 1))
            ?: seasons.getOrNull(coordinates.season - 1)?.episodes?.lastOrNull()

    /**
     * Converts the -1 that indexOfFirst returns on no match into null.
     */
    fun getSeasonIndexByNumber(number: Int) = seasons.indexOfFirst { it.number == number }.takeIf { it >= 0 }

    /**
     * Null when seasonIndex is out of range or when no episode in that season has the number.
     */
    fun getEpisodeIndexByNumber(seasonIndex: Int, number: Int) =
        seasons.getOrNull(seasonIndex)?.episodes?.indexOfFirst { it.episodeNumber == number }?.takeIf { it >= 0 }

    /**
     * Sets the show's subtitles and those of every episode it holds.
     */
    fun updateDefaultSubtitles(subtitles: SubtitlesIdentity?) {
        defaultSubtitles = subtitles
        // Only episodes currently held in seasons are updated, and each one receives the same
        // SubtitlesIdentity instance.
        allEpisodes.forEach { it.defaultSubtitles = subtitles }
    }

    data class Coordinates(val season: Int, val episode: Int) : Serializable

    /**
     * As built by map, index is the season's position in seasons and number is the seasonNumber
     * shared by its episodes.
     */
    data class Season(
        val index: Int,
        val number: Int,
        val episodes: MutableList<Episode>
    ) : Serializable

    /**
     * The fields up to tvShowBannerUrl are the episodes columns.
     */
    data class Episode @JvmOverloads constructor(
        override val title: String,
        val seasonNumber: Int,
        val episodeNumber: Int,
        val description: String? = null,
        override val duration: Long = -1,
        val date: Date? = null,
        val imageUrl: String? = null,
        val tvShowTitle: String,
        val tvShowImageUrl: String? = null,
        override var progress: Long = -1,
        override var downloadId: Long? = null,
        override var pathToFile: String? = null,
        override var byteSize: Long? = null,
        override var totalByteSize: Long? = null,
        override var status: Downloadable.Status = Downloadable.Status.NOT_DOWNLOADED,
        val tvShowId: String,
        var tvShowBannerUrl: String? = null,
        val coordinates: Coordinates = Coordinates(0, 0),
        override var mediaUrl: String? = null,
        override var mediaType: MediaType = MediaType.UNKNOWN,
        override var subtitlesList: List<Subtitles> = emptyList(),
        override var defaultSubtitles: SubtitlesIdentity? = null
    ) : Identifiable, PlayableVod, SubtitlesHolder, Downloadable {

        /**
         * Same path as the episode deep link: tvShowId/season/episode.
         */
        override val id get() = "$tvShowId/$seasonNumber/$episodeNumber"

        /**
         * Fixed at 0.95, lower than the 0.995 used by SportEvent.
         */
        override val finishedThreshold get() = 0.95f
    }
}

/**
 * Example: the episodes S2E1, S1E2 and S1E1 sort to S1E1, S1E2, S2E1 and become Season(0, 1, [E1
 * at (0,0), E2 at (0,1)]) and Season(1, 2, [E1 at (1,0)]). Season indexes stay contiguous even
 * when the season numbers have gaps, because groupBy keeps the sorted order.
 */
fun TvShowAndEpisodes.map(): TvShow {
    // Group the sorted episodes into seasons and give every episode its position
    val seasons = episodes
        .sortedWith(compareBy(Episode::seasonNumber, Episode::episodeNumber))
        .groupBy(Episode::seasonNumber)
        .toList()
        .mapIndexed { seasonIndex, (seasonNumber, list) ->
            Season(
                seasonIndex,
                seasonNumber,
                list.mapIndexed { episodeIndex, episode ->
                    episode.copy(coordinates = Coordinates(seasonIndex, episodeIndex))
                }.toMutableList()
            )
        }
        .toMutableList()
    // The copy gets the new seasons first, so applying the show's defaultSubtitles reaches the
    // freshly copied episodes and replaces whatever default subtitles they carried.
    return tvShow.copy(seasons = seasons).also { tvShow ->
        tvShow.updateDefaultSubtitles(tvShow.defaultSubtitles)
    }
}
