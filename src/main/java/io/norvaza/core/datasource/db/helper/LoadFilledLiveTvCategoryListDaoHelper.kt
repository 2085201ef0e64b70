/*
 * Adapts the category DAO to LoadDaoHelper so a loader gets every live TV category with its
 * related rows, read in one transaction.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.category.LiveTvCategory
import io.reactivex.Single

class LoadFilledLiveTvCategoryListDaoHelper(private val categoryDao: CategoryDao) :
    LoadDaoHelper<List<LiveTvCategory>> {

    override fun load(): Single<List<LiveTvCategory>> {
        return categoryDao.getAllWithLiveTvs()
    }
}
