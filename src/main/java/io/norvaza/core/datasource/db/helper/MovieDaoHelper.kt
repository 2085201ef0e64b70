/*
 * Writes movies through the DAO, optionally merging each one with the copy already stored.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.utils.findById
import io.norvaza.data.entity.Movie
import io.norvaza.data.mergeMovie
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

internal fun saveMovie(movieDao: MovieDao, preserveCache: Boolean, data: List<Movie>): Completable {
  // With preserveCache, the stored copies are fetched by the new ids first; a new movie with no
  // stored match is inserted as received.
  return if (preserveCache) {
    // Merge each new movie with its stored copy, if any, before inserting.
    Observable.zip(movieDao.get(data.map { it.id }).toObservable(), Observable.just(data),
        BiFunction<List<Movie>, List<Movie>, List<Movie>> { oldData, newData ->
          newData.map {
            oldData.findById(it.id)?.let { movie -> mergeMovie(it, movie) } ?: it
          }
        }).flatMapCompletable {
      movieDao.insert(it)
    }
  } else movieDao.insert(data)
}
