/*
 * Saves one LiveTv item by passing it straight to the single-item insert of LiveTvDao. This saver
 * takes no preserveCache option.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.LiveTv
import io.reactivex.Completable

class SaveSingleLiveTvDaoHelper(
  private val liveTvDao: LiveTvDao
) : SaveDaoHelper<LiveTv> {

  override fun save(data: LiveTv): Completable {
    return liveTvDao.insert(data)
  }
}
