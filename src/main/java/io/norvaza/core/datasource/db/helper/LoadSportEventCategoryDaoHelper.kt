/*
 * Emits the sportEvents list of the one category matching categoryId, queried through the category
 * DAO with a one-element id list.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.SportEvent
import io.reactivex.Single

class LoadSportEventCategoryDaoHelper(
    private val categoryDao: CategoryDao,
    private val categoryId: String
) : LoadDaoHelper<List<SportEvent>> {
    override fun load(): Single<List<SportEvent>> {
        // No matching row makes first() throw, which fails the Single.
        return categoryDao.getWithSportEvents(listOf(categoryId))
            .map { it.first().sportEvents }
    }
}
