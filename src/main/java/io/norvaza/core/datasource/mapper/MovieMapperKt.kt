/*
 * Converts movie response items into Movie entities keyed by IMDb id; both movie list mappers rely
 * on it.
 */
@file:JvmName("MovieMapperKt")

package io.norvaza.core.datasource.mapper

import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.Movie
import io.norvaza.data.response.item.MovieItem

internal fun MovieItem?.mapMovie(): Movie? {
    if (this == null) return null
    // Items without an IMDb id map to null and are then dropped by mapMovies.
    return imdbId?.let {
        // Reads the runtime string as minutes and converts it with TimeUtils.minsToMills. A
        // missing or non-numeric runtime gives -1, which is also what getProgress receives.
        val runtimeReal = meta?.runtime?.toIntOrNull()?.let { mins -> TimeUtils.minsToMills(mins) } ?: -1L
        // Unparsable rating or vote strings become null instead of throwing.
        Movie(
            id = it,
            title = title ?: "",
            imageUrl = meta?.poster,
            bannerUrl = meta?.fanart,
            duration = runtimeReal,
            description = meta?.plot ?: "",
            releaseYear = meta?.year,
            imdbRating = meta?.rank?.toFloatOrNull(),
            imdbVotes = meta?.votes?.toIntOrNull(),
            director = meta?.director,
            creator = meta?.creator,
            writer = meta?.writer,
            cast = meta?.cast,
            genres = meta?.genres,
            trailerUrl = meta?.trailer,
            progress = history?.data.getProgress(runtimeReal),
            isFavorite = isFavorite ?: false
        )
    }
}

internal fun List<MovieItem>.mapMovies() = mapNotNull { it.mapMovie() }
