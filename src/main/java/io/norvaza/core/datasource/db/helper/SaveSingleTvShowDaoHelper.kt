/*
 * Saves one TV show and then its episodes. The show goes through saveTvShows as a one-element
 * list, and only after that completes are data.allEpisodes written with saveTvShowEpisodes. Both
 * steps honour preserveCache.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.TvShow
import io.reactivex.Completable

class SaveSingleTvShowDaoHelper(
  private val tvShowDao: TvShowDao,
  private val preserveCache: Boolean
) : SaveDaoHelper<TvShow> {

  override fun save(data: TvShow): Completable {
    return saveTvShows(tvShowDao, preserveCache, listOf(data))
      .andThen(saveTvShowEpisodes(tvShowDao, preserveCache, data.allEpisodes))
  }
}
