/*
 * Wraps each category in a MovieCategoryEntity and inserts the whole list with one CategoryDao
 * call. Unlike the live TV category saver, it reads no stored rows before writing.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.category.Category
import io.norvaza.data.entity.category.MovieCategoryEntity
import io.reactivex.Completable

class SaveMovieCategoryListDaoHelper(private val categoryDao: CategoryDao) : SaveDaoHelper<List<Category>> {

  override fun save(data: List<Category>): Completable {
    return categoryDao.insertMovieCategory(data.map { MovieCategoryEntity(it) })
  }
}
