/*
 * Marks an episode as its show's recent one by handing the DAO only the show id, season number and
 * episode number, not the whole episode.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.data.entity.TvShow
import io.reactivex.Completable

class SaveTvShowRecentEpisode(
    private val tvShowDao: TvShowDao
) : SaveDaoHelper<TvShow.Episode> {
    override fun save(data: TvShow.Episode): Completable = tvShowDao.updateRecentEpisode(
        data.tvShowId,
        data.seasonNumber,
        data.episodeNumber
    )
}
