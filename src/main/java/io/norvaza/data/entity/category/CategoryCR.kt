/*
 * Builds category cross-reference rows: each mapCR extension pairs one category id with the id of
 * every item in a list.
 */
package io.norvaza.data.entity.category

import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.TvShow

/**
 * Cross references between a category and the items shown in it (tables category_*_cr).
 */
data class CategoryMovieCR(val categoryId: String, val movieId: String)

data class CategoryTvShowCR(val categoryId: String, val tvShowId: String)

data class CategoryLiveTvCR(val categoryId: String, val liveTvId: String)

data class CategorySportEventCR(val categoryId: String, val sportEventId: String)

/**
 * The JvmName values keep the four mapCR overloads apart, since List erasure would give them one
 * JVM signature.
 */
@JvmName("mapMovieCR")
fun List<Movie>.mapCR(categoryId: String) = map { CategoryMovieCR(categoryId, it.id) }

@JvmName("mapTvShowCR")
fun List<TvShow>.mapCR(categoryId: String) = map { CategoryTvShowCR(categoryId, it.id) }

@JvmName("mapLiveTvCR")
fun List<LiveTv>.mapCR(categoryId: String) = map { CategoryLiveTvCR(categoryId, it.id) }

@JvmName("mapSportEventCR")
fun List<SportEvent>.mapCR(categoryId: String) = map { CategorySportEventCR(categoryId, it.id) }
