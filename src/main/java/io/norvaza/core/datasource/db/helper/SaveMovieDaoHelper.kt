/*
 * Saves a list of movies through the shared saveMovie routine, passing preserveCache along. No
 * category links are written, unlike the category-scoped movie saver.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.Movie
import io.reactivex.Completable

class SaveMovieDaoHelper(
  private val movieDao: MovieDao,
  private val preserveCache: Boolean
) : SaveDaoHelper<List<Movie>> {

  override fun save(data: List<Movie>): Completable {
    return saveMovie(movieDao, preserveCache, data)
  }
}
