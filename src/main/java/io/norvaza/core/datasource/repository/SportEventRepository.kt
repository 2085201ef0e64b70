/*
 * Builds RxJava streams of sport events and their categories for the UI. Each public method builds
 * a new loader for that request and starts it with load(). The loader combines a mapper, an API
 * helper that calls InfoApi, SearchApi or PlayApi with the current authorizationToken, and,
 * depending on the method, DAO helpers that save to or read from CategoryDao and SportEventDao.
 * SwitchLoader receives a save helper, a load helper and the fetch flag, while ServerLoader
 * receives no load helper. CacheUpdater only writes an existing event through a save helper. No
 * state is kept between calls except what the DAOs and AbsRepository hold.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.db.dao.SportEventDao
import io.norvaza.core.datasource.db.helper.LoadSingleSportEventDaoHelper
import io.norvaza.core.datasource.db.helper.LoadSportEventCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.LoadSportEventCategoryListDaoHelper
import io.norvaza.core.datasource.db.helper.LoadSportEventDaoHelper
import io.norvaza.core.datasource.db.helper.SaveSingleSportEventDaoHelper
import io.norvaza.core.datasource.db.helper.SaveSportEventCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.SaveSportEventCategoryListDaoHelper
import io.norvaza.core.datasource.db.helper.SaveSportEventDaoHelper
import io.norvaza.core.datasource.db.helper.SearchSportEventDaoHelper
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.CategoryMapper
import io.norvaza.core.datasource.mapper.SingleSportEventMapper
import io.norvaza.core.datasource.mapper.SportEventMapper
import io.norvaza.core.datasource.mapper.SportEventMediaMapper
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.datasource.ws.helper.SportEventByIdApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventCategoriesApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventCategoryItemRangeApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventHintsApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventPlayApiHelper
import io.norvaza.core.datasource.ws.helper.SportEventSearchApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.Category
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A singleton repository whose DAOs and APIs are injected. The authorization token comes from
 * AbsRepository and is read again each time a method builds a helper.
 */
@Singleton
class SportEventRepository @Inject constructor(
    private val infoApi: InfoApi,
    private val searchApi: SearchApi,
    private val playApi: PlayApi,
    private val categoryDao: CategoryDao,
    private val sportEventDao: SportEventDao,
    sharedPreferenceUtil: SharedPreferenceUtil

) : AbsRepository(sharedPreferenceUtil) {


    /**
     * fetch defaults to true and is passed straight to SwitchLoader along with the list save and
     * load helpers for categories.
     */
    fun getSportEventCategories(fetch: Boolean = true): Observable<StatefulData<List<Category>>> =
        SwitchLoader(
            CategoryMapper,
            SportEventCategoriesApiHelper(infoApi, authorizationToken),
            SaveSportEventCategoryListDaoHelper(categoryDao),
            LoadSportEventCategoryListDaoHelper(categoryDao),
            fetch
        ).load()


    /**
     * The API helper is keyed by category.intId, while both DAO helpers use category.id, so one
     * category is known by two identifiers. The helper takes offset before limit, so limit 20 and
     * offset 40 arrive as (..., 40, 20).
     */
    fun getCategorySportEventRange(
        category: Category,
        limit: Int,
        offset: Int,
        fetch: Boolean = true
    ): Observable<StatefulData<List<SportEvent>>> =
        SwitchLoader(
            SportEventMapper,
            SportEventCategoryItemRangeApiHelper(
                infoApi,
                authorizationToken,
                category.intId,
                offset,
                limit
            ),
            SaveSportEventCategoryDaoHelper(sportEventDao, categoryDao, category.id),
            LoadSportEventCategoryDaoHelper(categoryDao, category.id),
            fetch
        ).load()

    /**
     * The single id is wrapped in a one-element list so it can reuse the helper from
     * getSportEventsByIds. The mapper and DAO helpers are the single-item versions, which gives a
     * StatefulData of one event.
     */
    fun getSportEventById(
        id: String,
        fetch: Boolean = true
    ): Observable<StatefulData<SportEvent>> =
        SwitchLoader(
            SingleSportEventMapper,
            SportEventByIdApiHelper(infoApi, authorizationToken, listOf(id)),
            SaveSingleSportEventDaoHelper(sportEventDao),
            LoadSingleSportEventDaoHelper(sportEventDao, id),
            fetch
        ).load()

    fun getSportEventsByIds(
        ids: List<String>,
        fetch: Boolean = true
    ): Observable<StatefulData<List<SportEvent>>> =
        SwitchLoader(
            SportEventMapper,
            SportEventByIdApiHelper(infoApi, authorizationToken, ids),
            SaveSportEventDaoHelper(sportEventDao),
            LoadSportEventDaoHelper(sportEventDao, ids),
            fetch
        ).load()

    /**
     * Results are saved with the same helper as the by-ids lookup. The cached side comes from
     * SearchSportEventDaoHelper, which is also given the keyword.
     */
    fun search(
        keyword: String,
        fetch: Boolean = true
    ): Observable<StatefulData<List<SportEvent>>> =
        SwitchLoader(
            SportEventMapper,
            SportEventSearchApiHelper(searchApi, authorizationToken, keyword),
            SaveSportEventDaoHelper(sportEventDao),
            SearchSportEventDaoHelper(sportEventDao, keyword),
            fetch
        ).load()

    /**
     * ServerLoader receives a save helper but no load helper and no fetch flag. Hints fetched from
     * the server are passed for saving, but this call never reads them back from the cache.
     */
    fun loadHints(keyword: String, amount: Int): Observable<StatefulData<List<SportEvent>>> =
        ServerLoader(
            SportEventMapper,
            SportEventHintsApiHelper(searchApi, authorizationToken, keyword, amount),
            SaveSportEventDaoHelper(sportEventDao)
        ).load()


    /**
     * The mapper is built around the given event, and no DAO helper is passed. To store the
     * returned media, pass the result to updateSportEvent.
     */
    fun getSportEventMedia(sportEvent: SportEvent): Observable<StatefulData<SportEvent>> =
        ServerLoader(
            SportEventMediaMapper(sportEvent),
            SportEventPlayApiHelper(playApi, authorizationToken, sportEvent.id)
        ).load()


    /**
     * This returns a Single rather than an Observable and does not call the server. The event goes
     * only to SaveSingleSportEventDaoHelper through CacheUpdater.update.
     */
    fun updateSportEvent(sportEvent: SportEvent): Single<StatefulData<SportEvent>> =
        CacheUpdater(SaveSingleSportEventDaoHelper(sportEventDao)).update(sportEvent)

}
