/*
 * Gives the app TV show data by building a fresh loader on each call from a web API helper, a
 * mapper and, where caching applies, DAO helpers. SwitchLoader serves most reads, taking server
 * and local helpers plus the caller's fetch flag. MergeLoader joins two versions of a show through
 * a merge function. ServerLoader handles playback, subtitles and hints, and CacheLoader reads
 * downloaded shows only. CacheUpdater writes objects the caller has edited and returns a Single
 * rather than an Observable. The authorization token is taken from the base repository when each
 * method runs.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.helper.LoadDownloadedTvShowDaoHelper
import io.norvaza.core.datasource.db.helper.LoadSingleTvShowDaoHelper
import io.norvaza.core.datasource.db.helper.LoadTvShowCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.LoadTvShowCategoryListDaoHelper
import io.norvaza.core.datasource.db.helper.LoadTvShowDaoHelper
import io.norvaza.core.datasource.db.helper.SaveSingleTvShowDaoHelper
import io.norvaza.core.datasource.db.helper.SaveTvShowCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.SaveTvShowCategoryListDaoHelper
import io.norvaza.core.datasource.db.helper.SaveTvShowDaoHelper
import io.norvaza.core.datasource.db.helper.SaveTvShowEpisodeDaoHelper
import io.norvaza.core.datasource.db.helper.SaveTvShowRecentEpisode
import io.norvaza.core.datasource.db.helper.SearchTvShowDaoHelper
import io.norvaza.core.datasource.loaders.smart.CacheLoader
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.MergeLoader
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.CategoryMapper
import io.norvaza.core.datasource.mapper.SingleTvShowMapper
import io.norvaza.core.datasource.mapper.TvShowListMapper
import io.norvaza.core.datasource.mapper.TvShowMapper
import io.norvaza.core.datasource.mapper.TvShowMediaMapper
import io.norvaza.core.datasource.mapper.TvShowSubtitlesMapper
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.datasource.ws.api.SubtitlesApi
import io.norvaza.core.datasource.ws.helper.FullTvShowByIdApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowByIdApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowCategoriesApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowCategoryItemRangeApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowHintsApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowPlayApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowSearchApiHelper
import io.norvaza.core.datasource.ws.helper.TvShowSubtitlesApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.TvShow
import io.norvaza.data.entity.TvShow.Episode
import io.norvaza.data.entity.category.Category
import io.norvaza.data.mergeTvShow
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope means every injection shares one instance, and this class declares only
 * read-only references to the injected APIs and DAOs.
 */
@Singleton
class TvShowRepository @Inject constructor(
    private val infoApi: InfoApi,
    private val searchApi: SearchApi,
    private val playApi: PlayApi,
    private val subtitlesApi: SubtitlesApi,
    private val categoryDao: CategoryDao,
    private val tvShowDao: TvShowDao,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil) {

    /*
       Request categories
     */
    fun getTvShowCategories(
        fetch: Boolean = true
    ): Observable<StatefulData<List<Category>>> {
        // The list of categories is saved and loaded through the same categoryDao. fetchFromServer
        // carries the caller's flag, which defaults to true.
        return SwitchLoader(
            mapper = CategoryMapper,
            dataApiHelper = TvShowCategoriesApiHelper(
                infoApi = infoApi,
                token = authorizationToken
            ),
            updateDaoHelper = SaveTvShowCategoryListDaoHelper(categoryDao),
            localDaoHelper = LoadTvShowCategoryListDaoHelper(categoryDao),
            fetchFromServer = fetch
        ).load()
    }

    /*
        Request tv shows with categories
      */
    fun getCategoryTvShowRange(
        category: Category,
        limit: Int,
        offset: Int,
        fetch: Boolean = true
    ): Observable<StatefulData<List<TvShow>>> {
        // The server request uses category.intId, while both DAO helpers use category.id; both
        // must name the same category. Limit and offset go only to the server helper. The cache
        // read takes just the category id, so it is not restricted to the requested page.
        // preserveCache = true is handed to the save helper.
        return SwitchLoader(
            mapper = TvShowMapper,
            dataApiHelper = TvShowCategoryItemRangeApiHelper(
                infoApi = infoApi,
                token = authorizationToken,
                id = category.intId,
                offset = offset,
                limit = limit
            ),
            updateDaoHelper = SaveTvShowCategoryDaoHelper(
                tvShowDao = tvShowDao,
                categoryDao = categoryDao,
                categoryId = category.id,
                preserveCache = true
            ),
            localDaoHelper = LoadTvShowCategoryDaoHelper(
                categoryDao = categoryDao,
                categoryId = category.id
            ),
            fetchFromServer = fetch
        ).load()
    }

    /**
     * The one id is wrapped in a list for the full-show API helper. The same id keys
     * LoadSingleTvShowDaoHelper, so the server and the cache name the same show, and the
     * single-show mapper yields StatefulData<TvShow> rather than a list.
     */
    fun getTvShowWithEpisodesById(
        id: String,
        fetch: Boolean = true
    ): Observable<StatefulData<TvShow>> {
        return SwitchLoader(
            mapper = SingleTvShowMapper,
            dataApiHelper = FullTvShowByIdApiHelper(
                infoApi = infoApi,
                token = authorizationToken,
                ids = listOf(id)
            ),
            updateDaoHelper = SaveSingleTvShowDaoHelper(tvShowDao, true),
            localDaoHelper = LoadSingleTvShowDaoHelper(tvShowDao, id),
            fetchFromServer = fetch
        ).load()
    }

    /**
     * Uses the same helpers and mapper as getTvShowWithEpisodesById, but MergeLoader also receives
     * mergeFunction, which takes a current and a new show, either possibly null, and may return
     * null. The default is mergeTvShow, and callers can pass their own to control how the two
     * combine.
     */
    fun getFullTvShowById(
        id: String,
        fetch: Boolean = true,
        mergeFunction: (current: TvShow?, new: TvShow?) -> TvShow? = ::mergeTvShow
    ): Observable<StatefulData<TvShow>> {
        // The arguments to FullTvShowByIdApiHelper are positional here, so their order must stay
        // API, token, then id list.
        return MergeLoader(
            mapper = SingleTvShowMapper,
            apiHelper = FullTvShowByIdApiHelper(infoApi, authorizationToken, listOf(id)),
            saveDaoHelper = SaveSingleTvShowDaoHelper(tvShowDao, true),
            loadDaoHelper = LoadSingleTvShowDaoHelper(tvShowDao, id),
            mergeFunction = mergeFunction,
            fetch = fetch
        ).load()
    }

    /*
        Request tv show by id
      */
    fun getTvShowById(
        id: String,
        fetch: Boolean = true
    ): Observable<StatefulData<List<TvShow>>> {
        // A single id is wrapped into a list for both the API helper and the local loader, so this
        // returns a list and shares its mapper and save helper with getTvShowsByIds.
        return SwitchLoader(
            mapper = TvShowListMapper,
            dataApiHelper = TvShowByIdApiHelper(
                infoApi = infoApi,
                token = authorizationToken,
                ids = listOf(id)
            ),
            updateDaoHelper = SaveTvShowDaoHelper(tvShowDao, true),
            localDaoHelper = LoadTvShowDaoHelper(tvShowDao, listOf(id)),
            fetchFromServer = fetch
        ).load()
    }

    /*
     Request tv shows by ids
   */
    fun getTvShowsByIds(
        ids: List<String>,
        fetch: Boolean = true
    ): Observable<StatefulData<List<TvShow>>> {
        // The caller's list goes to both helpers as given, and nothing here filters empty or
        // duplicate ids before they are sent.
        return SwitchLoader(
            mapper = TvShowListMapper,
            dataApiHelper = TvShowByIdApiHelper(
                infoApi = infoApi,
                token = authorizationToken,
                ids = ids
            ),
            updateDaoHelper = SaveTvShowDaoHelper(tvShowDao, true),
            localDaoHelper = LoadTvShowDaoHelper(tvShowDao, ids),
            fetchFromServer = fetch
        ).load()
    }

    fun search(
        keyword: String,
        fetch: Boolean = true
    ): Observable<StatefulData<List<TvShow>>> {
        // The keyword goes to the server search helper, and the results are saved with the same
        // list helper used for lookups by id. The local side searches tvShowDao by the same
        // keyword rather than reading by ids.
        return SwitchLoader(
            mapper = TvShowListMapper,
            dataApiHelper = TvShowSearchApiHelper(
                searchApi = searchApi,
                keyword = keyword,
                token = authorizationToken
            ),
            updateDaoHelper = SaveTvShowDaoHelper(tvShowDao, true),
            localDaoHelper = SearchTvShowDaoHelper(tvShowDao, keyword),
            fetchFromServer = fetch
        ).load()
    }

    fun loadHints(
        keyword: String,
        amount: Int
    ): Observable<StatefulData<List<TvShow>>> {
        // No fetch flag is given here. amount goes only to the API helper, and the results are
        // passed to the same list save helper that search uses.
        return ServerLoader(
            mapper = TvShowListMapper,
            apiHelper = TvShowHintsApiHelper(
                searchApi = searchApi,
                keyword = keyword,
                amount = amount,
                token = authorizationToken
            ),
            daoHelper = SaveTvShowDaoHelper(tvShowDao, true)
        ).load()
    }

    fun getDownloaded(): Observable<StatefulData<List<TvShow>>> {
        // Downloaded shows come only from a local DAO helper, with no API helper, mapper or fetch
        // flag supplied.
        return CacheLoader(LoadDownloadedTvShowDaoHelper(tvShowDao)).load()
    }

    /*
        Get media file info
     */
    fun getEpisodeMedia(
        episode: Episode
    ): Observable<StatefulData<Episode>> {
        // The mapper is built around the given episode, and the request is keyed by tvShowId,
        // seasonNumber and episodeNumber, so the resulting Episode comes from that episode plus
        // the play response. No DAO helper is passed.
        return ServerLoader(
            mapper = TvShowMediaMapper(episode),
            apiHelper = TvShowPlayApiHelper(
                playApi = playApi,
                token = authorizationToken,
                id = episode.tvShowId,
                season = episode.seasonNumber,
                episode = episode.episodeNumber
            )
        ).load()
    }

    /*
       Get subtitles info
    */
    fun getEpisodeSubtitles(
        episode: Episode
    ): Observable<StatefulData<Episode>> {
        // This is a request separate from getEpisodeMedia, so a caller that needs both media and
        // subtitles must make both calls.
        return ServerLoader(
            mapper = TvShowSubtitlesMapper(episode),
            apiHelper = TvShowSubtitlesApiHelper(
                subtitlesApi = subtitlesApi,
                token = authorizationToken,
                id = episode.tvShowId,
                season = episode.seasonNumber,
                episode = episode.episodeNumber
            )
        ).load()
    }

    /**
     * Update TV show info in the local cache.
     */
    fun updateTvShow(tvShow: TvShow): Single<StatefulData<TvShow>> {
        // The show is written to the local store only. The save helper gets false here, where the
        // fetching methods pass true.
        return CacheUpdater(
            daoHelper = SaveSingleTvShowDaoHelper(tvShowDao, false),
        ).update(tvShow)
    }

    /**
     * Update TV show episode info in the local cache.
     */
    fun updateTvShowEpisode(episode: Episode): Single<StatefulData<Episode>> {
        // Episodes have their own save helper, which is also given false, and the episode passed
        // in is the value that update() receives.
        return CacheUpdater(
            daoHelper = SaveTvShowEpisodeDaoHelper(tvShowDao, false)
        ).update(episode)
    }

    /**
     * Update Recent TV show episode.
     */
    fun updateTvShowRecentEpisode(episode: Episode): Single<StatefulData<Episode>> {
        // Recent episodes use a separate save helper that takes only tvShowDao and no flag.
        return CacheUpdater(
            daoHelper = SaveTvShowRecentEpisode(tvShowDao)
        ).update(episode)
    }

}
