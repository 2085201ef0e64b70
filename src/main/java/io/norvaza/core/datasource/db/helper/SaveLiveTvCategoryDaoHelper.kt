/*
 * Saves a list of live TV channels and links each one to the category id given at construction.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.category.mapCR
import io.reactivex.Completable

class SaveLiveTvCategoryDaoHelper(
    private val liveTvDao: LiveTvDao,
    private val categoryDao: CategoryDao,
    private val categoryId: String,
) : SaveDaoHelper<List<LiveTv>> {
  override fun save(data: List<LiveTv>): Completable {
    // Channels are inserted before their link rows, and the links are written only if that insert
    // completes; an empty list still runs both calls.
    return liveTvDao.insert(data)
        .andThen(categoryDao.insertLiveTvCategoryCR(data.mapCR(categoryId)))
  }
}
