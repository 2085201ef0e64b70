/*
 * Emits the liveTvs list of the one category matching categoryId, queried through the category
 * DAO.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.LiveTv
import io.reactivex.Single

class LoadLiveTvCategoryDaoHelper(
    private val categoryDao: CategoryDao,
    private val categoryId: String
) : LoadDaoHelper<List<LiveTv>> {
    override fun load(): Single<List<LiveTv>> {
        // No matching row makes first() throw, which fails the Single.
        return categoryDao.getWithLiveTvs(listOf(categoryId))
            .map { it.first().liveTvs }
    }
}
