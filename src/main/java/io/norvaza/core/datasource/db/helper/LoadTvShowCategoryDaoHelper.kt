/*
 * Loads the TV shows attached to the single category id given at construction.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.TvShow
import io.reactivex.Single

class LoadTvShowCategoryDaoHelper(private val categoryDao: CategoryDao, private val categoryId: String) :
    LoadDaoHelper<List<TvShow>> {
  override fun load(): Single<List<TvShow>> {
    // The id is wrapped in a one-element list, so only the first returned row is read; an empty
    // result makes first() throw, failing the Single.
    return categoryDao.getWithTvShows(listOf(categoryId)).map { list -> list.first().tvShows }
  }
}
