/*
 * Saves a list of TV shows through saveTvShows, which merges each show with its stored copy before
 * inserting when preserveCache is true.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.TvShow
import io.reactivex.Completable

class SaveTvShowDaoHelper(
    private val tvShowDao: TvShowDao,
    private val preserveCache: Boolean
) : SaveDaoHelper<List<TvShow>> {
    override fun save(data: List<TvShow>): Completable = saveTvShows(tvShowDao, preserveCache, data)
}
