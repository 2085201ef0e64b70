/*
 * Passes the stored id collection straight to the live TV DAO and returns its Single unchanged,
 * with no filtering or reordering here.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.LiveTv
import io.reactivex.Single

class LoadLiveTvDaoHelper(
    private val liveTvDao: LiveTvDao,
    private val ids: Collection<String>
) : LoadDaoHelper<List<LiveTv>> {
    override fun load(): Single<List<LiveTv>> {
        return liveTvDao.get(ids)
    }
}
