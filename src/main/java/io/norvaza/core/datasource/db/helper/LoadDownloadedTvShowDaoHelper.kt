/*
 * Builds the list of shows with at least one finished download by chaining two TV show queries and
 * converting each result with the map extension.
 */
package io.norvaza.core.datasource.db.helper

import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.data.entity.TvShow
import io.norvaza.data.entity.TvShowAndEpisodes
import io.norvaza.data.entity.map
import io.reactivex.Single

class LoadDownloadedTvShowDaoHelper(private val tvShowDao: TvShowDao) : LoadDaoHelper<List<TvShow>> {

    /**
     * Episodes with tvShowId a, a and b become ids [a, b], so each show loads once; no downloads
     * gives an empty id list and an empty result. Shows come back in query order, not download
     * order.
     */
    override fun load(): Single<List<TvShow>> {
        return tvShowDao.getDownloaded()
            .map { it.map { episode -> episode.tvShowId }.distinct() }
            .flatMap { tvShowDao.getWithEpisodes(it) }
            .map { it.map(TvShowAndEpisodes::map) }
    }
}
