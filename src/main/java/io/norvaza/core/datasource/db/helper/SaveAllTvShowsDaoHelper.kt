/*
 * Saves a batch of TV shows and then the episodes worth keeping, both honouring the preserveCache
 * flag.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.TvShow
import io.reactivex.Completable

class SaveAllTvShowsDaoHelper(
    private val tvShowDao: TvShowDao,
    private val preserveCache: Boolean,
) : SaveDaoHelper<List<TvShow>> {
  override fun save(data: List<TvShow>): Completable {
    // Only episodes with a download, finished or not, are stored.
    val episodes = mutableListOf<TvShow.Episode>()
    data.forEach { tvShow ->
      episodes.addAll(tvShow.allEpisodes.filter { it.downloadId != null })
    }
    // andThen starts the episode save only after the show save completes, so a failure there skips
    // the episodes.
    return saveTvShows(tvShowDao, preserveCache, data).andThen(
        saveTvShowEpisodes(tvShowDao, preserveCache, episodes)
    )
  }
}
