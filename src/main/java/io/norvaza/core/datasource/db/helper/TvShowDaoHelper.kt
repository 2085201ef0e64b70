/*
 * Holds the shared save logic for the TV show helpers. Each function inserts the incoming rows
 * directly, or with preserveCache reads the stored rows, swaps each incoming item that has a
 * stored match by id for the merged result, and inserts that list. saveLatestEpisodes splits a
 * mixed list per show because saveTvShowEpisodes reads stored episodes for one show only.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.utils.findById
import io.norvaza.data.entity.TvShow
import io.norvaza.data.mergeTvShow
import io.norvaza.data.mergeTvShowEpisode
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

// With preserveCache, each incoming item is merged with its stored copy before inserting
internal fun saveTvShows(
    tvShowDao: TvShowDao,
    preserveCache: Boolean,
    data: List<TvShow>
): Completable = if (preserveCache) {
    // zip pairs the stored list with the incoming list once; items with no stored match are
    // inserted unchanged.
    Observable.zip(
        tvShowDao.get(data.map { it.id }).toObservable(),
        Observable.just(data),
        BiFunction<List<TvShow>, List<TvShow>, List<TvShow>> { oldData, newData ->
            newData.map { show ->
                oldData.findById(show.id)?.let { old ->
                    mergeTvShow(show, old)
                } ?: show
            }
        }
    ).flatMapCompletable { tvShowDao.insert(it) }
} else {
    tvShowDao.insert(data)
}

internal fun saveTvShowEpisodes(
    tvShowDao: TvShowDao,
    preserveCache: Boolean,
    data: List<TvShow.Episode>
): Completable = if (preserveCache) {
    // Only the first episode's show id drives the lookup, so all episodes must share one show; an
    // empty list gives null, which orEmpty turns into an empty string.
    val tvShowId = data.firstOrNull()?.tvShowId
    Observable.zip(
        tvShowDao.getEpisodes(tvShowId.orEmpty()).toObservable(),
        Observable.just(data),
        BiFunction<List<TvShow.Episode>, List<TvShow.Episode>, List<TvShow.Episode>> { oldData, newData ->
            newData.map { episode ->
                oldData.findById(episode.id)?.let { old ->
                    mergeTvShowEpisode(episode, old)
                } ?: episode
            }
        }
    ).flatMapCompletable { tvShowDao.insertEpisodes(it) }
} else {
    tvShowDao.insertEpisodes(data)
}

// Groups the episodes by show and saves each group
internal fun saveLatestEpisodes(
    tvShowDao: TvShowDao,
    preserveCache: Boolean,
    data: List<TvShow.Episode>
): Completable {
    val episodesByTvShowId = mutableMapOf<String, MutableList<TvShow.Episode>>()
    data.forEach { episode ->
        episodesByTvShowId.getOrPut(episode.tvShowId) { mutableListOf() }
            .add(episode)
    }
    // Starting from complete() handles zero groups; mergeWith runs the group saves concurrently,
    // and an error in any group fails the whole job.
    var job = Completable.complete()
    episodesByTvShowId.values.forEach { episodes ->
        job = job.mergeWith(saveTvShowEpisodes(tvShowDao, preserveCache, episodes))
    }
    return job
}
