/*
 * Gathers the episodes of all favourite shows into one list, newest date first, for a loader.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.TvShow
import io.norvaza.data.entity.TvShowAndEpisodes
import io.reactivex.Single

class LoadLatestTvShowEpisodesDaoHelper(private val tvShowDao: TvShowDao) :
    LoadDaoHelper<List<TvShow.Episode>> {

    /**
     * Episodes dated 5 and 9 from one show and 7 from another come out as 9, 7, 5; ties keep their
     * loaded order, and no favourites gives an empty list.
     */
    override fun load(): Single<List<TvShow.Episode>> {
        return tvShowDao.getFavoriteWithEpisodes()
            .map {
                it.flatMap(TvShowAndEpisodes::episodes)
                    .sortedByDescending { episode -> episode.date }
            }
    }
}
