/*
 * Loads one sport event by id and emits the first element of the DAO's list; if the list is empty,
 * first() throws and the Single fails.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.SportEvent
import io.reactivex.Single

class LoadSingleSportEventDaoHelper(
    private val sportEventDao: SportEventDao,
    private val id: String
) : LoadDaoHelper<SportEvent> {
    override fun load(): Single<SportEvent> {
        return sportEventDao.get(id).map { it.first() }
    }
}
