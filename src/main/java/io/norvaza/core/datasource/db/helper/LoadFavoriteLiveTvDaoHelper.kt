/*
 * Adapts the live TV DAO to LoadDaoHelper so a loader gets favourite live TV rows through load().
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.LiveTv
import io.reactivex.Single

class LoadFavoriteLiveTvDaoHelper(private val liveTvDao: LiveTvDao) : LoadDaoHelper<List<LiveTv>> {

    /**
     * Runs only when subscribed.
     */
    override fun load(): Single<List<LiveTv>> {
        return liveTvDao.getFavorite()
    }
}
