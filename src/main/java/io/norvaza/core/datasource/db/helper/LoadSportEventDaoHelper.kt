/*
 * Loads the sport events whose ids were fixed at construction, passing the whole id collection to
 * the DAO in one query and emitting its result unchanged.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.SportEvent
import io.reactivex.Single

class LoadSportEventDaoHelper(private val sportEventDao: SportEventDao, private val ids: Collection<String>) :
    LoadDaoHelper<List<SportEvent>> {
  override fun load(): Single<List<SportEvent>> {
    return sportEventDao.get(ids)
  }
}
