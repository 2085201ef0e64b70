/*
 * Adapts the movie DAO to LoadDaoHelper so a loader gets finished downloads, newest first, through
 * load().
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.Movie
import io.reactivex.Single

class LoadDownloadedMovieDaoHelper(private val movieDao: MovieDao) : LoadDaoHelper<List<Movie>> {

    /**
     * Order and the offlineProgress filter come from MovieDao.getDownloaded.
     */
    override fun load(): Single<List<Movie>> {
        return movieDao.getDownloaded()
    }
}
