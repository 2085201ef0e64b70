/*
 * Searches TV shows with the keyword wrapped in % on both sides, so "crime" is passed to the DAO
 * as "%crime%".
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.TvShow
import io.reactivex.Single

class SearchTvShowDaoHelper(
    private val tvShowDao: TvShowDao,
    private val keyword: String
) : LoadDaoHelper<List<TvShow>> {
    override fun load(): Single<List<TvShow>> = tvShowDao.search("%$keyword%")
}
