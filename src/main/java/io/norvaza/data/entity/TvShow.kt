package io.norvaza.data.entity

import io.norvaza.data.entity.TvShow.Coordinates
import io.norvaza.data.entity.TvShow.Episode
import io.norvaza.data.entity.TvShow.Season

/**
 * Sorting first makes seasons ascending, since groupBy keeps first-seen order. Coordinates are
 * zero-based list positions, so seasons 2 and 5 get indices 0 and 1.
 */
fun TvShowAndEpisodes.map(): TvShow {
    val tvShow = tvShow
    // Group the sorted episodes into seasons and give every episode its position
    val seasons = episodes
        .sortedWith(compareBy(Episode::seasonNumber, Episode::number))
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
    // Called on the copy, which holds the rebuilt seasons.
    return tvShow.copy(seasons = seasons).also { tvShow ->
        tvShow.updateDefaultSubtitles(tvShow.defaultSubtitles)
    }
}
