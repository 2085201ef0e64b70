@file:JvmName("MovieMapperKt")

package io.norvaza.core.datasource.mapper

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.Movie
import io.norvaza.data.response.item.MovieItem

internal fun MovieItem?.mapMovie(): Movie? {
    if (this == null) return null
    // A movie is built only when imdbId is present, and imdbId becomes its id.
    return imdbId?.let {
        // Minutes are converted to milliseconds. A missing or non-numeric runtime gives -1, e.g.
        // "abc" gives -1.
        val runtimeReal = meta?.runtime?.toIntOrNull()?.let { mins -> TimeUtils.minsToMills(mins) } ?: -1L
        Movie(
            id = it,
            name = title ?: "",
            posterUrl = meta?.poster,
            backdropUrl = meta?.fanart,
            runtime = runtimeReal,
            plot = meta?.plot ?: "",
            year = meta?.year,
            rating = meta?.rank?.toFloatOrNull(),
            numOfVotes = meta?.votes?.toIntOrNull(),
            director = meta?.director,
            creator = meta?.creator,
            writer = meta?.writer,
            cast = meta?.cast,
            genres = meta?.genres,
            youTubeTrailerId = meta?.trailer,
            history = getProgress(history?.data, runtimeReal),
            isFavorite = isFavorite ?: false
        )
    }
}

internal fun List<MovieItem>.mapMovies() = mapNotNull { it.mapMovie() }
