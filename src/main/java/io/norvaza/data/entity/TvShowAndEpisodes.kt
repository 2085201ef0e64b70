package io.norvaza.data.entity

/**
 * A tv_shows row with its episodes rows, turned into a TvShow by map().
 */
data class TvShowAndEpisodes(
    val tvShow: TvShow,
    val episodes: List<TvShow.Episode>
)
