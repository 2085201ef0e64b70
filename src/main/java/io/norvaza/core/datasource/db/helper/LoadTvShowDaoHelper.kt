/*
 * Loads the TV shows whose ids were fixed at construction, passing the id collection to the DAO in
 * one query and returning its Single as is.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.TvShow
import io.reactivex.Single

class LoadTvShowDaoHelper(private val tvShowDao: TvShowDao, private val ids: Collection<String>) :
    LoadDaoHelper<List<TvShow>> {
  override fun load(): Single<List<TvShow>> {
    return tvShowDao.get(ids)
  }
}
