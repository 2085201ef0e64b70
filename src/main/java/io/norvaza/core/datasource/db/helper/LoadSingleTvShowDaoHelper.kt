/*
 * Loads one TV show with its episodes by id, takes the first result and converts it to a TvShow
 * with the imported map() extension.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.TvShow
import io.norvaza.data.entity.map
import io.reactivex.Single

class LoadSingleTvShowDaoHelper(
    private val tvShowDao: TvShowDao,
    private val id: String
) : LoadDaoHelper<TvShow> {
    override fun load(): Single<TvShow> {
        return tvShowDao.getWithEpisodes(id).map { it.first().map() }
    }
}
