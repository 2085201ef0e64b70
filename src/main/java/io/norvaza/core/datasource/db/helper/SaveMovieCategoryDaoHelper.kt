/*
 * Saves the movies of one category. The movies go through the shared saveMovie routine, which
 * honours preserveCache, and mapCR then turns the list into links to categoryId for CategoryDao.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.category.mapCR
import io.reactivex.Completable

class SaveMovieCategoryDaoHelper(
  private val movieDao: MovieDao,
  private val categoryDao: CategoryDao,
  private val categoryId: String,
  private val preserveCache: Boolean
) : SaveDaoHelper<List<Movie>> {

  override fun save(data: List<Movie>): Completable {
    // andThen holds back the link insert until saveMovie completes. An error in saveMovie skips
    // the links.
    return saveMovie(movieDao, preserveCache, data)
      .andThen(categoryDao.insertMovieCategoryCR(data.mapCR(categoryId)))
  }
}
