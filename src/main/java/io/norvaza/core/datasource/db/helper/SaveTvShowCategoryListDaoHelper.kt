/*
 * Maps each category to a TvShowCategoryEntity and inserts them with one CategoryDao call. No
 * stored rows are read, so the incoming values are written as they are.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.category.Category
import io.norvaza.data.entity.category.TvShowCategoryEntity
import io.reactivex.Completable

class SaveTvShowCategoryListDaoHelper(private val categoryDao: CategoryDao) : SaveDaoHelper<List<Category>> {

  override fun save(data: List<Category>): Completable {
    return categoryDao.insertTvShowCategory(data.map { TvShowCategoryEntity(it) })
  }
}
