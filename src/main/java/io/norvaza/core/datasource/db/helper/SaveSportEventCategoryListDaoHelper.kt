/*
 * Turns each category into a SportEventCategoryEntity and inserts the list with a single
 * CategoryDao call. It reads no stored rows first and returns the Completable from the DAO.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.category.Category
import io.norvaza.data.entity.category.SportEventCategoryEntity
import io.reactivex.Completable

class SaveSportEventCategoryListDaoHelper(private val categoryDao: CategoryDao) :
  SaveDaoHelper<List<Category>> {

  override fun save(data: List<Category>): Completable {
    return categoryDao.insertSportEventCategory(data.map { SportEventCategoryEntity(it) })
  }
}
