/*
 * Adapts the TV show DAO to LoadDaoHelper so a loader gets favourite shows, without their
 * episodes, through load().
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.TvShow
import io.reactivex.Single

class LoadFavoriteTvShowDaoHelper(private val tvShowDao: TvShowDao) : LoadDaoHelper<List<TvShow>> {

    override fun load(): Single<List<TvShow>> {
        return tvShowDao.getFavorite()
    }
}
