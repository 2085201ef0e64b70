/*
 * Saves live TV categories with their channels in three steps: the category rows, then every
 * channel, then the rows linking each channel to its category.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.data.entity.category.mapCR
import io.reactivex.Completable

class SaveFilledLiveTvCategoryListDaoHelper(
    private val liveTvDao: LiveTvDao,
    private val categoryDao: CategoryDao,
) : SaveDaoHelper<List<LiveTvCategory>> {
  override fun save(data: List<LiveTvCategory>): Completable {
    // Each andThen step runs only after the previous one completes. For two categories holding
    // three and two channels, this makes five channel inserts and five link rows.
    return categoryDao.insertLiveTvCategory(data.map { it.category })
        .andThen(liveTvDao.insert(data.flatMap { it.liveTvs })).andThen(
            categoryDao.insertLiveTvCategoryCR(
                data.flatMap { it.liveTvs.mapCR(it.category.category.id) }
            )
        )
  }
}
