/*
 * Saves a list of LiveTv items by handing it unchanged to LiveTvDao.insert and returning that
 * Completable, with no merging of stored rows.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.LiveTv
import io.reactivex.Completable

class SaveLiveTvDaoHelper(private val liveTvDao: LiveTvDao) : SaveDaoHelper<List<LiveTv>> {

  override fun save(data: List<LiveTv>): Completable {
    return liveTvDao.insert(data)
  }
}
