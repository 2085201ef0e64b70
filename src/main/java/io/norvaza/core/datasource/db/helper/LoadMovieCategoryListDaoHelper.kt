/*
 * Loads every movie category row from the category DAO and keeps only each row's category, so
 * callers get plain Category values.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.category.Category
import io.reactivex.Single

class LoadMovieCategoryListDaoHelper(
    private val categoryDao: CategoryDao
) : LoadDaoHelper<List<Category>> {
    override fun load(): Single<List<Category>> {
        return categoryDao.getAllMovie().map { it.map { it.category } }
    }
}
