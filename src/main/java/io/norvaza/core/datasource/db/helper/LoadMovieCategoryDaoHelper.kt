/*
 * Emits the movies list of the one category matching categoryId, queried through the category DAO.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.Movie
import io.reactivex.Single

class LoadMovieCategoryDaoHelper(
    private val categoryDao: CategoryDao,
    private val categoryId: String
) : LoadDaoHelper<List<Movie>> {
    override fun load(): Single<List<Movie>> {
        // No matching row makes first() throw, which fails the Single.
        return categoryDao.getWithMovies(listOf(categoryId))
            .map { it.first().movies }
    }
}
