/*
 * Sends the playback progress of a movie, TV episode or sport event to the server and stores it
 * locally. Each saveProgress overload builds a SmartUpdater from two parts: an API helper that
 * carries authorizationToken and the progress converted from milliseconds to seconds, and a DAO
 * helper that saves the item. update(item) returns a Single of StatefulData wrapping the same item
 * type. Episodes are identified by show id, season and episode number. The movie and episode DAO
 * helpers receive a true flag, while the sport event helper takes none.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.helper.SaveSingleMovieDaoHelper
import io.norvaza.core.datasource.db.helper.SaveSingleSportEventDaoHelper
import io.norvaza.core.datasource.db.helper.SaveTvShowEpisodeDaoHelper
import io.norvaza.core.datasource.loaders.smart.SmartUpdater
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.HistoryApi
import io.norvaza.core.datasource.ws.helper.MovieHistoryApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventHistoryApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowHistoryApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.TvShow
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

/**
 * authorizationToken is not declared in this class and is read on every saveProgress call, when
 * the API helper is built, so a changed token is picked up on the next save.
 */
@Singleton
class HistoryRepository @Inject constructor(
        private val historyApi: HistoryApi,
        private val movieDao: MovieDao,
        private val tvShowDao: TvShowDao,
        private val sportEventDao: SportEventDao,
        sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil) {

    // Save movie progress.
    fun saveProgress(movie: Movie): Single<StatefulData<Movie>> = SmartUpdater(
            MovieHistoryApiHelper(historyApi, authorizationToken, movie.id,
                    TimeUtils.millsToSecond(movie.progress)),
            SaveSingleMovieDaoHelper(movieDao, true)
    ).update(movie)

    // Save episode progress.
    fun saveProgress(episode: TvShow.Episode): Single<StatefulData<TvShow.Episode>> = SmartUpdater(
            TvShowHistoryApiHelper(
                    historyApi = historyApi,
                    token = authorizationToken,
                    id = episode.tvShowId,
                    season = episode.seasonNumber,
                    episode = episode.episodeNumber,
                    seconds = TimeUtils.millsToSecond(episode.progress)
            ),
            SaveTvShowEpisodeDaoHelper(tvShowDao, true)
    ).update(episode)

    // Save sport event progress.
    fun saveProgress(sportEvent: SportEvent): Single<StatefulData<SportEvent>> = SmartUpdater(
            SportEventHistoryApiHelper(historyApi, authorizationToken, sportEvent.id,
                    TimeUtils.millsToSecond(sportEvent.progress)),
            SaveSingleSportEventDaoHelper(sportEventDao)
    ).update(sportEvent)
}
