/*
 * Loads every sport-event category row through the category DAO and emits just the embedded
 * category of each row, in the DAO's order.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.category.Category
import io.reactivex.Single

class LoadSportEventCategoryListDaoHelper(private val categoryDao: CategoryDao) : LoadDaoHelper<List<Category>> {
  override fun load(): Single<List<Category>> {
    return categoryDao.getAllSportEvent().map { list -> list.map { it.category } }
  }
}
