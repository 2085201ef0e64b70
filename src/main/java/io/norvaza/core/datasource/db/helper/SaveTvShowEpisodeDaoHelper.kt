/*
 * Saves one episode by wrapping it in a one-item list for saveTvShowEpisodes, so the preserveCache
 * lookup reads stored episodes of that episode's show.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.TvShow
import io.reactivex.Completable

class SaveTvShowEpisodeDaoHelper(
    private val tvShowDao: TvShowDao,
    private val preserveCache: Boolean
) : SaveDaoHelper<TvShow.Episode> {
    override fun save(data: TvShow.Episode): Completable = saveTvShowEpisodes(
        tvShowDao, preserveCache, listOf(data)
    )
}
