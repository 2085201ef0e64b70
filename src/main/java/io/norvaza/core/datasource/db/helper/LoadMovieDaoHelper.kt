/*
 * Hands the stored movie ids to the movie DAO and returns its Single as it is, with no mapping or
 * checks here.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.Movie
import io.reactivex.Single

class LoadMovieDaoHelper(
    private val movieDao: MovieDao,
    private val ids: Collection<String>
) : LoadDaoHelper<List<Movie>> {
    override fun load(): Single<List<Movie>> {
        return movieDao.get(ids)
    }
}
