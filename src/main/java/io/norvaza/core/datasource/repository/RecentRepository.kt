/*
 * Manages recent items on the server through RecentApi. Adding and clearing build a ServerUpdater
 * around one request helper and call update() at once. The getters build a ServerLoader that maps
 * the response and saves it through the DAO matching its type: movies, TV shows, live TV or sport
 * events. The token is read on each call, and no method here reads from the local database.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.helper.SaveLiveTvDaoHelper
import io.norvaza.core.datasource.db.helper.SaveMovieDaoHelper
import io.norvaza.core.datasource.db.helper.SaveSportEventDaoHelper
import io.norvaza.core.datasource.db.helper.SaveTvShowDaoHelper
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.ServerUpdater
import io.norvaza.core.datasource.mapper.LiveTvMapper
import io.norvaza.core.datasource.mapper.MovieListMapper
import io.norvaza.core.datasource.mapper.SportEventMapper
import io.norvaza.core.datasource.mapper.TvShowListMapper
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.RecentApi
import io.norvaza.core.datasource.ws.helper.ClearAllRecentApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvClearRecentApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvRecentAddApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvRecentApiHelper
import io.norvaza.core.datasource.ws.helper.MovieClearRecentApiHelper
import io.norvaza.core.datasource.ws.helper.MovieRecentApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventClearRecentApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventRecentApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowClearRecentApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowRecentApiHelper
import io.norvaza.data.entity.LiveTv
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RecentRepository @Inject constructor(
    private val recentApi: RecentApi,
    private val movieDao: MovieDao,
    private val tvShowDao: TvShowDao,
    private val liveTvDao: LiveTvDao,
    private val sportEventDao: SportEventDao,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil) {
    /**
     * The channel's id goes to the request helper, while the LiveTv object itself is handed to
     * update().
     */
    fun addToRecent(liveTv: LiveTv) = ServerUpdater<LiveTv>(
        LiveTvRecentAddApiHelper(recentApi, getAuthorizationToken(), liveTv.id)
    ).update(liveTv)

    /**
     * These requests carry no payload, so Unit fills both the updater's type and its value. The
     * per-type clear methods below follow the same pattern.
     */
    fun clearAllRecent() = ServerUpdater<Unit>(
        ClearAllRecentApiHelper(recentApi, getAuthorizationToken())
    ).update(Unit)

    fun clearRecentMovies() = ServerUpdater<Unit>(
        MovieClearRecentApiHelper(recentApi, getAuthorizationToken())
    ).update(Unit)

    fun clearRecentTvShows() = ServerUpdater<Unit>(
        TvShowClearRecentApiHelper(recentApi, getAuthorizationToken())
    ).update(Unit)

    fun clearRecentSportEvents() = ServerUpdater<Unit>(
        SportEventClearRecentApiHelper(recentApi, getAuthorizationToken())
    ).update(Unit)

    fun clearRecentLiveTvs() = ServerUpdater<Unit>(
        LiveTvClearRecentApiHelper(recentApi, getAuthorizationToken())
    ).update(Unit)

    /**
     * The movie and TV show savers are given true, while the live TV and sport event savers take
     * no such flag.
     */
    fun getRecentMovies() = ServerLoader(
        MovieListMapper,
        MovieRecentApiHelper(recentApi, getAuthorizationToken()),
        SaveMovieDaoHelper(movieDao, true)
    ).load()

    fun getRecentTvShows() = ServerLoader(
        TvShowListMapper,
        TvShowRecentApiHelper(recentApi, getAuthorizationToken()),
        SaveTvShowDaoHelper(tvShowDao, true)
    ).load()

    /**
     * LiveTvMapper and SportEventMapper are used here, not the list mappers used for movies and TV
     * shows.
     */
    fun getRecentLiveTvs() = ServerLoader(
        LiveTvMapper,
        LiveTvRecentApiHelper(recentApi, getAuthorizationToken()),
        SaveLiveTvDaoHelper(liveTvDao)
    ).load()

    fun getRecentSportEvents() = ServerLoader(
        SportEventMapper,
        SportEventRecentApiHelper(recentApi, getAuthorizationToken()),
        SaveSportEventDaoHelper(sportEventDao)
    ).load()
}
