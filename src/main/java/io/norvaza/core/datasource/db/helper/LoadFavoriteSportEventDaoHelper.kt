/*
 * Adapts the sport event DAO to LoadDaoHelper so a loader gets favourite sport events through
 * load(), lazily on subscription.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.SportEvent
import io.reactivex.Single

class LoadFavoriteSportEventDaoHelper(private val sportEventDao: SportEventDao) :
    LoadDaoHelper<List<SportEvent>> {

    override fun load(): Single<List<SportEvent>> {
        return sportEventDao.getFavorite()
    }
}
