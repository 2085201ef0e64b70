/*
 * Searches live TV channels with the keyword wrapped in % on both sides, so "news" is passed to
 * the DAO as "%news%".
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.LiveTv
import io.reactivex.Single

class SearchLiveTvDaoHelper(
    private val liveTvDao: LiveTvDao,
    private val keyword: String
) : LoadDaoHelper<List<LiveTv>> {
    override fun load(): Single<List<LiveTv>> = liveTvDao.search("%$keyword%")
}
