/*
 * Loads one movie by id and emits the first element of the DAO's result list; an empty list makes
 * the Single fail.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.Movie
import io.reactivex.Single

class LoadSingleMovieDaoHelper(
    private val movieDao: MovieDao,
    private val id: String
) : LoadDaoHelper<Movie> {
    override fun load(): Single<Movie> {
        return movieDao.get(id).map { it.first() }
    }
}
