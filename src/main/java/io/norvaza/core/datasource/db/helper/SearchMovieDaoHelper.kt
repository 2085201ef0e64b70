/*
 * Searches movies with the keyword wrapped in % on both sides, so "war" is passed to the DAO as
 * "%war%".
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.Movie
import io.reactivex.Single

class SearchMovieDaoHelper(
    private val movieDao: MovieDao,
    private val keyword: String
) : LoadDaoHelper<List<Movie>> {
    override fun load(): Single<List<Movie>> = movieDao.search("%$keyword%")
}
