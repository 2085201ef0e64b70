/*
 * Saves the sport events of one category. The events are inserted directly, and mapCR then turns
 * the list into links to categoryId, which CategoryDao inserts.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.mapCR
import io.reactivex.Completable

class SaveSportEventCategoryDaoHelper(
  private val sportEventDao: SportEventDao,
  private val categoryDao: CategoryDao,
  private val categoryId: String
) : SaveDaoHelper<List<SportEvent>> {

  override fun save(data: List<SportEvent>): Completable {
    // The link insert is chained with andThen, so it starts only after the events are written. A
    // failed event insert ends the chain with that error.
    return sportEventDao.insert(data)
      .andThen(categoryDao.insertSportEventCategoryCR(data.mapCR(categoryId)))
  }
}
