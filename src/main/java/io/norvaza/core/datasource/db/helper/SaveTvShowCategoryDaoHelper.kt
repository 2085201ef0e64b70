/*
 * Saves the TV shows of one category. The shows go through saveTvShows with preserveCache, and the
 * links from each show to categoryId, built by mapCR, are inserted after that.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.TvShow
import io.norvaza.data.entity.category.mapCR
import io.reactivex.Completable

class SaveTvShowCategoryDaoHelper(
  private val tvShowDao: TvShowDao,
  private val categoryDao: CategoryDao,
  private val categoryId: String,
  private val preserveCache: Boolean
) : SaveDaoHelper<List<TvShow>> {

  override fun save(data: List<TvShow>): Completable {
    // Only the shows are written here, not their episodes. andThen holds back the link insert
    // until the show write completes.
    return saveTvShows(tvShowDao, preserveCache, data)
      .andThen(categoryDao.insertTvShowCategoryCR(data.mapCR(categoryId)))
  }
}
