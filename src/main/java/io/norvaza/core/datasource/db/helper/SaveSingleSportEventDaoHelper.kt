/*
 * Saves one SportEvent with the single-item insert of SportEventDao and returns that Completable.
 * No cache merging or category links are involved.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.SportEvent
import io.reactivex.Completable

class SaveSingleSportEventDaoHelper(
  private val sportEventDao: SportEventDao
) : SaveDaoHelper<SportEvent> {

  override fun save(data: SportEvent): Completable {
    return sportEventDao.insert(data)
  }
}
