/*
 * Loads one live TV entry by id and emits the first element of the DAO's result list.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.LiveTv
import io.reactivex.Single

class LoadSingleLiveTvDaoHelper(
    private val liveTvDao: LiveTvDao,
    private val id: String
) : LoadDaoHelper<LiveTv> {
    override fun load(): Single<LiveTv> {
        // An empty list makes first() throw, which fails the Single.
        return liveTvDao.get(id).map { it.first() }
    }
}
