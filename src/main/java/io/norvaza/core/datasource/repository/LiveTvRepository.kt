package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.helper.LoadLiveTvCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.LoadLiveTvCategoryListDaoHelper
import io.norvaza.core.datasource.db.helper.LoadLiveTvDaoHelper
import io.norvaza.core.datasource.db.helper.LoadSingleLiveTvDaoHelper
import io.norvaza.core.datasource.db.helper.SaveLiveTvCategoryDaoHelper
import io.norvaza.core.datasource.db.helper.SaveLiveTvCategoryListDaoHelper
import io.norvaza.core.datasource.db.helper.SaveLiveTvDaoHelper
import io.norvaza.core.datasource.db.helper.SaveSingleLiveTvDaoHelper
import io.norvaza.core.datasource.db.helper.SearchLiveTvDaoHelper
import io.norvaza.core.datasource.loaders.smart.CacheUpdater
import io.norvaza.core.datasource.loaders.smart.MergeLoader
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.CategoryMapper
import io.norvaza.core.datasource.mapper.LiveTvMapper
import io.norvaza.core.datasource.mapper.LiveTvMediaMapper
import io.norvaza.core.datasource.mapper.SingleLiveTvMapper
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.InfoApi
import io.norvaza.core.datasource.ws.api.PlayApi
import io.norvaza.core.datasource.ws.api.SearchApi
import io.norvaza.core.datasource.ws.helper.LiveTvByIdApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvCategoriesApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvCategoryItemRangeApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvCategoryItemsApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvHintsApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvPlayApiHelper
import io.norvaza.core.datasource.ws.helper.LiveTvSearchApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.category.Category
import io.norvaza.data.mergeCategories
import io.reactivex.Observable
import io.reactivex.Single

import javax.inject.Inject

class LiveTvRepository @Inject constructor(
        private val infoApi: InfoApi,
        private val searchApi: SearchApi,
        private val playApi: PlayApi,
        private val categoryDao: CategoryDao,
        private val liveTvDao: LiveTvDao,
        sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil) {

    /**
     * Loads list of available live tv categories.
     * @param fetch - indicates that request should be made, if fetch is false only cached data will
     * be emitted.
     */
    fun getLiveTvCategories(fetch: Boolean = true): Observable<StatefulData<List<Category>>> =
            SwitchLoader(
                    mapper = CategoryMapper,
                    dataApiHelper = LiveTvCategoriesApiHelper(infoApi, authorizationToken),
                    updateDaoHelper = SaveLiveTvCategoryListDaoHelper(categoryDao, true),
                    localDaoHelper = LoadLiveTvCategoryListDaoHelper(categoryDao),
                    fetchFromServer = fetch
            ).load()

    /**
     * Loads and merges list of available live tv categories.
     * @param mergeFunction - function to merge categories.
     * @param fetch - indicates that request should be made, if fetch is false only cached data will
     * be emitted.
     */
    fun getFullLiveTvCategories(
            fetch: Boolean = true,
            mergeFunction: (List<Category>?, List<Category>?) -> List<Category>? = { backup, head ->
                mergeCategories(backup, head)
            }
    ): Observable<StatefulData<List<Category>>> =
            MergeLoader(
                    mapper = CategoryMapper,
                    apiHelper = LiveTvCategoriesApiHelper(infoApi, authorizationToken),
                    saveDaoHelper = SaveLiveTvCategoryListDaoHelper(categoryDao, true),
                    loadDaoHelper = LoadLiveTvCategoryListDaoHelper(categoryDao),
                    mergeFunction = mergeFunction,
                    fetch = fetch
            ).load()

    /**
     * Saves list of live tv categories.
     * @param categories list of categories to save.
     */
    fun saveLiveTvCategories(categories: List<Category>): Single<StatefulData<List<Category>>> =
            CacheUpdater(SaveLiveTvCategoryListDaoHelper(categoryDao, false))
                    .update(categories)

    /**
     * Loads list of live tv channels by specific category within range.
     * @param category   - category to load.
     * @param limit      - limit of items to emit.
     * @param offset     - item offset.
     * @param fetch      - indicates that request should be made, if fetch is false only cached data
     * will be emitted.
     */
    fun getCategoryLiveTvRange(
            category: Category,
            limit: Int,
            offset: Int,
            fetch: Boolean = true
    ): Observable<StatefulData<List<LiveTv>>> =
            SwitchLoader(
                    mapper = LiveTvMapper,
                    dataApiHelper = LiveTvCategoryItemRangeApiHelper(infoApi, authorizationToken, category.intId, offset, limit),
                    updateDaoHelper = SaveLiveTvCategoryDaoHelper(liveTvDao, categoryDao, category.id),
                    localDaoHelper = LoadLiveTvCategoryDaoHelper(categoryDao, category.id),
                    fetchFromServer = fetch
            ).load()

    /**
     * Loads list of live tv channels by specific category.
     * @param category   - category to load.
     * @param fetch      - indicates that request should be made, if fetch is false only cached data
     * will be emitted.
     */
    fun getCategoryLiveTv(
            category: Category,
            fetch: Boolean = true
    ): Observable<StatefulData<List<LiveTv>>> =
            SwitchLoader(
                    mapper = LiveTvMapper,
                    dataApiHelper = LiveTvCategoryItemsApiHelper(infoApi, authorizationToken, category.intId),
                    updateDaoHelper = SaveLiveTvCategoryDaoHelper(liveTvDao, categoryDao, category.id),
                    localDaoHelper = LoadLiveTvCategoryDaoHelper(categoryDao, category.id),
                    fetchFromServer = fetch
            ).load()

    /**
     * Loads live tv channel by specific id.
     * @param id    - id to load.
     * @param fetch - indicates that request should be made, if fetch is false only cached data
     * will be emitted.
     */
    fun getLiveTvById(id: String, fetch: Boolean = true): Observable<StatefulData<LiveTv>> =
            SwitchLoader(
                    mapper = SingleLiveTvMapper,
                    dataApiHelper = LiveTvByIdApiHelper(infoApi, authorizationToken, listOf(id)),
                    updateDaoHelper = SaveSingleLiveTvDaoHelper(liveTvDao),
                    localDaoHelper = LoadSingleLiveTvDaoHelper(liveTvDao, id),
                    fetchFromServer = fetch
            ).load()

    /**
     * Loads live tv channels by specific ids.
     * @param ids   - ids to load.
     * @param fetch - indicates that request should be made, if fetch is false only cached data
     * will be emitted.
     */
    fun getLiveTvsByIds(ids: List<String>, fetch: Boolean = true): Observable<StatefulData<List<LiveTv>>> =
            SwitchLoader(
                    mapper = LiveTvMapper,
                    dataApiHelper = LiveTvByIdApiHelper(infoApi, authorizationToken, ids),
                    updateDaoHelper = SaveLiveTvDaoHelper(liveTvDao),
                    localDaoHelper = LoadLiveTvDaoHelper(liveTvDao, ids),
                    fetchFromServer = fetch
            ).load()

    /**
     * Searches for live tv channels by keyword.
     * @param keyword keyword to search.
     * @param fetch   - indicates that request should be made, if fetch is false only cached data
     * will be emitted.
     */
    fun search(keyword: String, fetch: Boolean = true): Observable<StatefulData<List<LiveTv>>> =
            SwitchLoader(
                    mapper = LiveTvMapper,
                    dataApiHelper = LiveTvSearchApiHelper(searchApi, authorizationToken, keyword),
                    updateDaoHelper = SaveLiveTvDaoHelper(liveTvDao),
                    localDaoHelper = SearchLiveTvDaoHelper(liveTvDao, keyword),
                    fetchFromServer = fetch
            ).load()

    /**
     * Loads requested amount of hint for specific keyword.
     * @param keyword keyword to load hints.
     * @param amount  amount of hints to load.
     */
    fun loadHints(keyword: String, amount: Int): Observable<StatefulData<List<LiveTv>>> =
            ServerLoader(
                    mapper = LiveTvMapper,
                    apiHelper = LiveTvHintsApiHelper(searchApi, authorizationToken, keyword, amount),
                    daoHelper = SaveLiveTvDaoHelper(liveTvDao)
            ).load()

    /**
     * Loads media for specific live tv.
     * @param liveTv live tv to load media.
     */
    fun getLiveTvMedia(liveTv: LiveTv): Observable<StatefulData<LiveTv>> =
            ServerLoader(
                    mapper = LiveTvMediaMapper(liveTv),
                    apiHelper = LiveTvPlayApiHelper(playApi, authorizationToken, liveTv.id)
            ).load()

    /**
     * Updates live tv in the local cache.
     * @param liveTv live tv to update.
     */
    fun updateLiveTv(liveTv: LiveTv): Single<StatefulData<LiveTv>> =
            CacheUpdater(SaveSingleLiveTvDaoHelper(liveTvDao)).update(liveTv)
}
