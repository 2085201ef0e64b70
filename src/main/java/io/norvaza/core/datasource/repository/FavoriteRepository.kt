/*
 * Manages a user's favorites for four content kinds (movies, TV shows, live TV and sport events)
 * by pairing the remote FavoriteApi with the local DAOs. The sort order for each kind is kept in
 * shared preferences and turned into a server query string by orderToQuery before range requests.
 * Add and remove go through SmartUpdater, which combines an API helper, a single-item DAO save
 * helper and a revert function. Reads either come straight from the server through ServerLoader,
 * or through SwitchLoader or MergeLoader, which combine a paged API request with a DAO save and a
 * DAO load. Helpers are built fresh on every call, using the authorizationToken in scope at that
 * moment.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.helper.LoadFavoriteLiveTvDaoHelper
import io.norvaza.core.datasource.db.helper.LoadFavoriteMovieDaoHelper
import io.norvaza.core.datasource.db.helper.LoadFavoriteSportEventDaoHelper
import io.norvaza.core.datasource.db.helper.LoadFavoriteTvShowDaoHelper
import io.norvaza.core.datasource.db.helper.LoadLatestTvShowEpisodesDaoHelper
import io.norvaza.core.datasource.db.helper.SaveLiveTvDaoHelper
import io.norvaza.core.datasource.db.helper.SaveMovieDaoHelper
import io.norvaza.core.datasource.db.helper.SaveSingleLiveTvDaoHelper
import io.norvaza.core.datasource.db.helper.SaveSingleMovieDaoHelper
import io.norvaza.core.datasource.db.helper.SaveSingleSportEventDaoHelper
import io.norvaza.core.datasource.db.helper.SaveSingleTvShowDaoHelper
import io.norvaza.core.datasource.db.helper.SaveSportEventDaoHelper
import io.norvaza.core.datasource.db.helper.SaveTvShowDaoHelper
import io.norvaza.core.datasource.db.helper.SaveTvShowEpisodeListDaoHelper
import io.norvaza.core.datasource.loaders.smart.MergeLoader
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SmartUpdater
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.FavoriteMapper
import io.norvaza.core.datasource.mapper.LiveTvMapper
import io.norvaza.core.datasource.mapper.MovieListMapper
import io.norvaza.core.datasource.mapper.SportEventMapper
import io.norvaza.core.datasource.mapper.TvShowEpisodeMapper
import io.norvaza.core.datasource.mapper.TvShowListMapper
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.FavoriteApi
import io.norvaza.core.datasource.ws.helper.LiveTvFavoriteAddApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvFavoriteApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvFavoriteDeleteApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvFavoriteRangeApiHelper
import io.norvaza.core.datasource.ws.helper.MovieFavoriteAddApiHelper
import io.norvaza.core.datasource.ws.helper.MovieFavoriteApiHelper
import io.norvaza.core.datasource.ws.helper.MovieFavoriteDeleteApiHelper
import io.norvaza.core.datasource.ws.helper.MovieFavoriteRangeApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventFavoriteAddApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventFavoriteApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventFavoriteDeleteApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventFavoriteRangeApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowEpisodesRangeApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowFavoriteAddApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowFavoriteApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowFavoriteDeleteApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowFavoriteRangeApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.TvShow
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.mergeTvShowListEpisode
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Provided as a single injected instance, so every caller shares the same DAOs and preference
 * store; the sharedPreferenceUtil parameter is handed to AbsRepository rather than kept as a
 * property here.
 */
@Singleton
class FavoriteRepository @Inject constructor(
    private val favoriteApi: FavoriteApi,
    private val movieDao: MovieDao,
    private val tvShowDao: TvShowDao,
    private val liveTvDao: LiveTvDao,
    private val sportEventDao: SportEventDao,
    sharedPreferenceUtil: SharedPreferenceUtil

) : AbsRepository(sharedPreferenceUtil) {

    /**
     * Preference keys for the saved sort order of each kind; each key must stay distinct, or two
     * kinds would overwrite each other's order.
     */
    companion object {
        private const val MOVIE_ORDER_ID = "MOVIE_ORDER_ID"
        private const val TVSHOW_ORDER_ID = "TVSHOW_ORDER_ID"
        private const val SPORT_EVENT_ORDER_ID = "SPORT_EVENT_ORDER_ID"
        private const val LIVETV_ORDER_ID = "LIVETV_ORDER_ID"
    }

    /**
     * Movies
     */
    fun setFavoriteMovieOrder(value: SortOrders) {
        // Stores the enum under MOVIE_ORDER_ID; getFavoriteMovieOrder reads it back from the same
        // key.
        sharedPreferenceUtil.insertObject(MOVIE_ORDER_ID, value, true)
    }

    fun getFavoriteMovieOrder(): SortOrders {
        // A null from loadObject means nothing has been saved under the key yet, so the elvis
        // supplies the default.
        return sharedPreferenceUtil.loadObject(MOVIE_ORDER_ID, SortOrders::class.java)
            ?: SortOrders.ALPHABET
    }

    /**
     * TvShows
     */
    fun setFavoriteTvShowOrder(value: SortOrders) {
        // Stores the TV show order under its own key, independent of the movie order.
        sharedPreferenceUtil.insertObject(TVSHOW_ORDER_ID, value, true)
    }

    fun getFavoriteTvShowOrder(): SortOrders {
        // Falls back to ALPHABET when no TV show order has been saved.
        return sharedPreferenceUtil.loadObject(TVSHOW_ORDER_ID, SortOrders::class.java)
            ?: SortOrders.ALPHABET
    }

    /**
     * Sport events
     */
    fun setFavoriteSportEventOrder(value: SortOrders) {
        // Stores the sport event order under SPORT_EVENT_ORDER_ID.
        sharedPreferenceUtil.insertObject(SPORT_EVENT_ORDER_ID, value, true)
    }

    fun getFavoriteSportEventOrder(): SortOrders {
        // Unlike the other three kinds, sport events default to RELEASE_DATE when nothing has been
        // saved.
        return sharedPreferenceUtil.loadObject(SPORT_EVENT_ORDER_ID, SortOrders::class.java)
            ?: SortOrders.RELEASE_DATE
    }

    /**
     * LiveTvs
     */
    fun setFavoriteLiveTvOrder(value: SortOrders) {
        // Stores the live TV order under LIVETV_ORDER_ID.
        sharedPreferenceUtil.insertObject(LIVETV_ORDER_ID, value, true)
    }

    fun getFavoriteLiveTvOrder(): SortOrders {
        // Falls back to ALPHABET when no live TV order has been saved.
        return sharedPreferenceUtil.loadObject(LIVETV_ORDER_ID, SortOrders::class.java)
            ?: SortOrders.ALPHABET
    }


    /**
     * The API helper is bound to movie.id, the DAO helper saves the given movie locally, and
     * getRevertFunction supplies the rollback; update(movie) starts the flow and reports the
     * outcome as a StatefulData.
     */
    fun addToFavorite(movie: Movie): Single<StatefulData<Movie>> = SmartUpdater(
        MovieFavoriteAddApiHelper(favoriteApi, authorizationToken, movie.id),
        SaveSingleMovieDaoHelper(movieDao, true),
        getRevertFunction(movie)
    ).update(movie)


    /**
     * Same flow as the movie overload, with the TV show helpers and tvShow.id.
     */
    fun addToFavorite(tvShow: TvShow): Single<StatefulData<TvShow>> = SmartUpdater(
        TvShowFavoriteAddApiHelper(favoriteApi, authorizationToken, tvShow.id),
        SaveSingleTvShowDaoHelper(tvShowDao, true),
        getRevertFunction(tvShow)
    ).update(tvShow)


    /**
     * The live TV save helper takes only the DAO, with no extra boolean as the movie and TV show
     * helpers have.
     */
    fun addToFavorite(liveTv: LiveTv): Single<StatefulData<LiveTv>> = SmartUpdater(
        LiveTvFavoriteAddApiHelper(favoriteApi, authorizationToken, liveTv.id),
        SaveSingleLiveTvDaoHelper(liveTvDao),
        getRevertFunction(liveTv)
    ).update(liveTv)


    /**
     * Sport events follow the live TV pattern: the save helper is built from the DAO alone.
     */
    fun addToFavorite(sportEvent: SportEvent): Single<StatefulData<SportEvent>> = SmartUpdater(
        SportEventFavoriteAddApiHelper(favoriteApi, authorizationToken, sportEvent.id),
        SaveSingleSportEventDaoHelper(sportEventDao),
        getRevertFunction(sportEvent)
    ).update(sportEvent)

    /**
     * Uses the same DAO save helper and revert function as addToFavorite; only the API helper
     * differs, calling delete instead of add. Because the revert toggles isFavorite rather than
     * setting it, one function serves both directions.
     */
    fun removeFromFavorite(movie: Movie): Single<StatefulData<Movie>> = SmartUpdater(
        MovieFavoriteDeleteApiHelper(favoriteApi, authorizationToken, movie.id),
        SaveSingleMovieDaoHelper(movieDao, true),
        getRevertFunction(movie)
    ).update(movie)


    /**
     * Delete counterpart of the TV show add, built from the same save helper and revert.
     */
    fun removeFromFavorite(tvShow: TvShow): Single<StatefulData<TvShow>> = SmartUpdater(
        TvShowFavoriteDeleteApiHelper(favoriteApi, authorizationToken, tvShow.id),
        SaveSingleTvShowDaoHelper(tvShowDao, true),
        getRevertFunction(tvShow)
    ).update(tvShow)


    /**
     * Delete counterpart of the live TV add.
     */
    fun removeFromFavorite(liveTv: LiveTv): Single<StatefulData<LiveTv>> = SmartUpdater(
        LiveTvFavoriteDeleteApiHelper(favoriteApi, authorizationToken, liveTv.id),
        SaveSingleLiveTvDaoHelper(liveTvDao),
        getRevertFunction(liveTv)
    ).update(liveTv)


    /**
     * Delete counterpart of the sport event add.
     */
    fun removeFromFavorite(sportEvent: SportEvent): Single<StatefulData<SportEvent>> = SmartUpdater(
        SportEventFavoriteDeleteApiHelper(favoriteApi, authorizationToken, sportEvent.id),
        SaveSingleSportEventDaoHelper(sportEventDao),
        getRevertFunction(sportEvent)
    ).update(sportEvent)


    /**
     * Goes to the server only, with no DAO helpers involved, and FavoriteMapper turns the response
     * into a list of strings.
     */
    fun getFavoriteMovies(): Observable<StatefulData<List<String>>> = ServerLoader(
        FavoriteMapper,
        MovieFavoriteApiHelper(favoriteApi, authorizationToken)
    ).load()


    /**
     * Same server-only load as getFavoriteMovies, using the TV show favorites endpoint.
     */
    fun getFavoriteTvShows(): Observable<StatefulData<List<String>>> = ServerLoader(
        FavoriteMapper,
        TvShowFavoriteApiHelper(favoriteApi, authorizationToken)
    ).load()


    /**
     * Same server-only load, using the live TV favorites endpoint.
     */
    fun getFavoriteLiveTvs(): Observable<StatefulData<List<String>>> = ServerLoader(
        FavoriteMapper,
        LiveTvFavoriteApiHelper(favoriteApi, authorizationToken)
    ).load()


    /**
     * Same server-only load, using the sport event favorites endpoint.
     */
    fun getFavoriteSportEvents(): Observable<StatefulData<List<String>>> = ServerLoader(
        FavoriteMapper,
        SportEventFavoriteApiHelper(favoriteApi, authorizationToken)
    ).load()


    /**
     * The API helper takes offset before limit, the reverse of this method's parameter order, so
     * arguments must be mapped by name when editing. The order enum is converted by orderToQuery,
     * and fetch is passed to SwitchLoader unchanged, defaulting to true.
     */
    fun getFavoriteMovieRange(
        limit: Int,
        offset: Int,
        order: SortOrders,
        fetch: Boolean = true
    ): Observable<StatefulData<List<Movie>>> =
        SwitchLoader(
            MovieListMapper,
            MovieFavoriteRangeApiHelper(
                favoriteApi,
                authorizationToken,
                offset,
                limit,
                orderToQuery(order)
            ),
            SaveMovieDaoHelper(movieDao, true),
            LoadFavoriteMovieDaoHelper(movieDao),
            fetch
        ).load()


    /**
     * Same paging pattern as movies, with TV show mapper and DAO helpers; the save helper again
     * takes true.
     */
    fun getFavoriteTvShowRange(
        limit: Int,
        offset: Int,
        order: SortOrders,
        fetch: Boolean = true
    ): Observable<StatefulData<List<TvShow>>> =
        SwitchLoader(
            TvShowListMapper,
            TvShowFavoriteRangeApiHelper(
                favoriteApi,
                authorizationToken,
                offset,
                limit,
                orderToQuery(order)
            ),
            SaveTvShowDaoHelper(tvShowDao, true),
            LoadFavoriteTvShowDaoHelper(tvShowDao),
            fetch
        ).load()


    /**
     * Takes no sort order, and so never calls orderToQuery. MergeLoader receives
     * mergeTvShowListEpisode as a function reference, which it uses to combine episode lists
     * alongside the API, save and load helpers.
     */
    fun getFavoriteTvShowEpisodeRange(
        limit: Int,
        offset: Int,
        fetch: Boolean = true
    ): Observable<StatefulData<List<TvShow.Episode>>> =
        MergeLoader(
            TvShowEpisodeMapper,
            TvShowEpisodesRangeApiHelper(
                favoriteApi,
                authorizationToken,
                offset,
                limit
            ),
            SaveTvShowEpisodeListDaoHelper(tvShowDao, true),
            LoadLatestTvShowEpisodesDaoHelper(tvShowDao),
            ::mergeTvShowListEpisode,
            fetch
        ).load()


    /**
     * Same paging pattern, with LiveTvMapper and live TV DAO helpers; the save helper takes only
     * the DAO.
     */
    fun getFavoriteLiveTvRange(
        limit: Int,
        offset: Int,
        order: SortOrders,
        fetch: Boolean = true
    ): Observable<StatefulData<List<LiveTv>>> =
        SwitchLoader(
            LiveTvMapper,
            LiveTvFavoriteRangeApiHelper(
                favoriteApi,
                authorizationToken,
                offset,
                limit,
                orderToQuery(order)
            ),
            SaveLiveTvDaoHelper(liveTvDao),
            LoadFavoriteLiveTvDaoHelper(liveTvDao),
            fetch
        ).load()


    /**
     * Same paging pattern for sport events. Because the saved order defaults to RELEASE_DATE,
     * callers that pass getFavoriteSportEventOrder() send "released_date" until the user picks
     * another order.
     */
    fun getFavoriteSportEventRange(
        limit: Int,
        offset: Int,
        order: SortOrders,

        fetch: Boolean = true
    ): Observable<StatefulData<List<SportEvent>>> =
        SwitchLoader(
            SportEventMapper,
            SportEventFavoriteRangeApiHelper(
                favoriteApi,
                authorizationToken,
                offset,
                limit,
                orderToQuery(order)
            ),
            SaveSportEventDaoHelper(sportEventDao),
            LoadFavoriteSportEventDaoHelper(sportEventDao),
            fetch
        ).load()


    // Flips the favorite flag of the item passed to it, used to roll back a failed update
    private fun <T : Favorable> getRevertFunction(favorable: T): (T) -> T = {
        it.isFavorite = !it.isFavorite
        it
    }


    /**
     * Every range request except episodes passes its order through here. Because the when is an
     * expression over an enum, it must stay exhaustive: adding a SortOrders constant will not
     * compile until a branch is added here.
     */
    fun orderToQuery(order: SortOrders): String = when (order) {
        // For example, ALPHABET, the default for movies, TV shows and live TV, goes out as
        // "alphabetic".
        SortOrders.ALPHABET -> "alphabetic"

        // RELEASE_DATE becomes "released_date".
        SortOrders.RELEASE_DATE -> "released_date"

        // DATE_ADDED becomes "add_date".
        SortOrders.DATE_ADDED -> "add_date"
    }

}
