/*
 * Saves one movie by wrapping it in a one-element list for the shared saveMovie routine. A single
 * save therefore follows the same preserveCache rules as a list save.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.Movie
import io.reactivex.Completable

class SaveSingleMovieDaoHelper(
  private val movieDao: MovieDao,
  private val preserveCache: Boolean
) : SaveDaoHelper<Movie> {

  override fun save(data: Movie): Completable {
    return saveMovie(movieDao, preserveCache, listOf(data))
  }
}
