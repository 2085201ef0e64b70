/*
 * Saves episodes that may belong to several shows: saveLatestEpisodes splits them by show id and
 * saves each group, merging with stored rows under preserveCache.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.TvShow
import io.reactivex.Completable

class SaveTvShowEpisodeListDaoHelper(
    private val tvShowDao: TvShowDao,
    private val preserveCache: Boolean
) : SaveDaoHelper<List<TvShow.Episode>> {
    override fun save(data: List<TvShow.Episode>): Completable = saveLatestEpisodes(
        tvShowDao, preserveCache, data
    )
}
