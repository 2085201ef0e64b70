/*
 * Saves a list of sport events by passing it unchanged to SportEventDao.insert. Unlike the
 * category-scoped saver, it writes no category links.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.SportEvent
import io.reactivex.Completable

class SaveSportEventDaoHelper(private val sportEventDao: SportEventDao) : SaveDaoHelper<List<SportEvent>> {

  override fun save(data: List<SportEvent>): Completable {
    return sportEventDao.insert(data)
  }
}
