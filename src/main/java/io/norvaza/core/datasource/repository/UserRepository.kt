/*
 * Keeps session state (credentials, login state, branding, reseller, service host and tokens) in
 * shared preferences, and builds the network loaders for service lookup, login and the user
 * profile. getService and login run a ServerLoader whose save helper writes results through the
 * private setters. user pairs the user API with Room DAO helpers through a SwitchLoader. logout
 * wipes preferences, optionally keeping M3U, EPG and credentials, then clears every Room table
 * while reloading and re-saving downloaded movies, TV shows and, by default, live TV categories.
 * Setting the service also changes the shared WebServiceModule.host value.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.AppDatabase
import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.db.dao.MovieDao
import io.norvaza.core.datasource.db.dao.TvShowDao
import io.norvaza.core.datasource.db.dao.UserDao
import io.norvaza.core.datasource.db.helper.LoadDownloadedMovieDaoHelper
import io.norvaza.core.datasource.db.helper.LoadDownloadedTvShowDaoHelper
import io.norvaza.core.datasource.db.helper.LoadLiveTvCategoryListDaoHelper
import io.norvaza.core.datasource.db.helper.LoadUserDaoHelper
import io.norvaza.core.datasource.db.helper.SaveAllTvShowsDaoHelper
import io.norvaza.core.datasource.db.helper.SaveLiveTvCategoryListDaoHelper
import io.norvaza.core.datasource.db.helper.SaveMovieDaoHelper
import io.norvaza.core.datasource.db.helper.SaveUserDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.LoginMapper
import io.norvaza.core.datasource.mapper.ServiceMapper
import io.norvaza.core.datasource.mapper.UserMapper
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.PlainApi
import io.norvaza.core.datasource.ws.api.UserApi
import io.norvaza.core.datasource.ws.helper.LoginApiHelper
import io.norvaza.core.datasource.ws.helper.PlainApiHelper
import io.norvaza.core.datasource.ws.helper.UserApiHelper
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.CacheUtils
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.ServiceInfo
import io.norvaza.data.entity.User
import io.reactivex.Completable
import io.reactivex.Observable

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

/**
 * A single injected instance is shared, so every caller reads and writes the same preference keys.
 */
@Singleton
class UserRepository @Inject constructor(
    private val plainApi: PlainApi,
    private val userApi: UserApi,
    @Named(WebServiceModule.REDIRECT_API) private val redirectUserApi: UserApi,
    internal val categoryDao: CategoryDao,
    private val userDao: UserDao,
    internal val movieDao: MovieDao,
    internal val tvShowDao: TvShowDao,
    internal val roomDatabase: AppDatabase,
    private val cacheUtils: CacheUtils,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil) {

    /**
     * Read from preferences on each access, so the value reflects whatever the last save or logout
     * left behind.
     */
    var credentials: Credentials?
        get() = sharedPreferenceUtil.loadObject(CREDENTIALS_ID, Credentials::class.java)
        private set(value) {
            // A null assignment is ignored, so stored credentials are removed only by clearing
            // preferences in logout.
            value?.let { sharedPreferenceUtil.insertObject(CREDENTIALS_ID, it) }
        }

    var loginState: LoginState
        get() {
            val state = sharedPreferenceUtil.loadObject(LOGIN_STATE_ID, LoginState::class.java)
            // Falls back to LOGGED_OUT when nothing is stored, for example right after logout
            // clears preferences.
            return state ?: LoginState.LOGGED_OUT
        }
        set(value) = sharedPreferenceUtil.insertObject(LOGIN_STATE_ID, value)

    var brandingInfo: BrandingInfo?
        get() = sharedPreferenceUtil.loadObject(BRANDING_ID, BrandingInfo::class.java)
        private set(value) {
            // As with credentials, null never overwrites a stored branding object.
            if (value != null) sharedPreferenceUtil.insertObject(BRANDING_ID, value)
        }

    var reseller: String?
        get() = sharedPreferenceUtil.loadObject(RESELLER_ID, String::class.java)
        /**
         * Unlike credentials and branding, null is not skipped here but written as an empty
         * string.
         */
        private set(value) = sharedPreferenceUtil.insertObject(RESELLER_ID, value ?: "")

    override var service: String?
        get() = super.service
        private set(value) {
            // The in-memory host is updated before the value is persisted, so requests built from
            // WebServiceModule.host can pick up the new service without reading preferences.
            WebServiceModule.host = value ?: ""
            sharedPreferenceUtil.insertObject(SERVICE_ID, value ?: "")
        }

    override var token: String?
        get() = super.token
        /**
         * Null is written as an empty string, so the previous token is replaced rather than kept.
         */
        private set(value) = sharedPreferenceUtil.insertObject(TOKEN_ID, value ?: "")

    override var tokenType: String?
        get() = super.tokenType
        private set(value) = sharedPreferenceUtil.insertObject(TOKEN_TYPE_ID, value ?: "")

    fun saveCredentials(credentials: Credentials) {
        this.credentials = credentials
    }

    fun saveService(service: String) {
        this.service = service
    }

    /**
     * Fetches from the given url through PlainApiHelper, maps the response with ServiceMapper, and
     * persists it through saveService.
     */
    fun getService(url: String): Observable<StatefulData<String>> {
        return ServerLoader(
            ServiceMapper,
            PlainApiHelper(plainApi, url),
            object : SaveDaoHelper<String> {
                override fun save(data: String): Completable {
                    // fromAction delays saveService until the loader subscribes to this
                    // Completable.
                    return Completable.fromAction { saveService(data) }
                }
            }
        ).load()
    }

    /**
     * isRedirect only chooses which UserApi instance sends the request; the mapping and saving are
     * the same for both.
     */
    fun login(credentials: Credentials, isRedirect: Boolean = false): Observable<StatefulData<ServiceInfo>> {
        return ServerLoader(
            LoginMapper,
            LoginApiHelper(if (isRedirect) redirectUserApi else userApi, credentials),
            object : SaveDaoHelper<ServiceInfo> {
                override fun save(data: ServiceInfo): Completable {
                    return Completable.fromAction {
                        // Credentials are stored before the tokens, branding and reseller, all
                        // from one successful response. loginState is not changed here.
                        saveCredentials(credentials)
                        token = data.token
                        tokenType = data.tokenType
                        brandingInfo = data.brandingInfo
                        reseller = data.reseller
                    }
                }
            }
        ).load()
    }

    /**
     * fetch is passed to SwitchLoader unchanged, together with the API helper, which takes
     * authorizationToken, and the DAO helpers that save and load the user.
     */
    fun user(fetch: Boolean): Observable<StatefulData<User>> {
        return SwitchLoader(
            UserMapper,
            UserApiHelper(userApi, authorizationToken),
            SaveUserDaoHelper(userDao),
            LoadUserDaoHelper(userDao),
            fetch
        ).load()
    }

    fun clearCache(): Completable {
        // The cache is cleared as soon as this is called, not when the returned Completable is
        // subscribed.
        cacheUtils.clearCache()
        return logout()
    }

    /**
     * The preference wipe runs right away when called. The database reset runs only when the
     * returned Completable is subscribed.
     */
    fun logout(preserveLiveTvCategories: Boolean = true): Completable {
        // When SAVE_LOGIN_ID was never stored, DEFAULT_SAVE_LOGIN (true) applies and the saved
        // values are kept.
        if (sharedPreferenceUtil.loadBoolean(SAVE_LOGIN_ID, DEFAULT_SAVE_LOGIN)) {
            val m3u = sharedPreferenceUtil.loadObject(M3U, String::class.java)
            val epg = sharedPreferenceUtil.loadObject(EPG, String::class.java)
            val credentials = sharedPreferenceUtil.loadObject(CREDENTIALS_ID, Credentials::class.java)
            // M3U, EPG and credentials are read before the clear because clear removes them. A
            // missing M3U or EPG comes back as an empty string.
            sharedPreferenceUtil.clear()
            sharedPreferenceUtil.insertObject(M3U, m3u ?: "")
            sharedPreferenceUtil.insertObject(EPG, epg ?: "")
            credentials?.let { sharedPreferenceUtil.insertObject(CREDENTIALS_ID, it) }
        } else sharedPreferenceUtil.clear()

        // Wipes the database but restores downloaded content (and optionally live TV categories)
        return if (preserveLiveTvCategories) {
            // The loads are nested so that all three lists are in memory before clearAllTables
            // runs inside the innermost lambda. If any load fails, the tables are not cleared.
            LoadLiveTvCategoryListDaoHelper(categoryDao).load().flatMapCompletable { categories ->
                LoadDownloadedMovieDaoHelper(movieDao).load().flatMapCompletable { movies ->
                    LoadDownloadedTvShowDaoHelper(tvShowDao).load().flatMapCompletable { tvShows ->
                        roomDatabase.clearAllTables()
                        // The restored rows are written back only after the clear, so they survive
                        // the wipe.
                        val categoriesSave = SaveLiveTvCategoryListDaoHelper(categoryDao, false)
                        val categoriesCompletable = categoriesSave.save(categories)
                        val moviesSave = SaveMovieDaoHelper(movieDao, false)
                        // Categories, movies and TV shows are saved one after another, in that
                        // order.
                        categoriesCompletable
                                .andThen(moviesSave.save(movies))
                                .andThen(SaveAllTvShowsDaoHelper(tvShowDao, false).save(tvShows))
                    }
                }
            }
        } else {
            // The same reset without categories: only downloaded movies and TV shows are reloaded,
            // then saved back in that order after the tables are cleared.
            LoadDownloadedMovieDaoHelper(movieDao).load().flatMapCompletable { movies ->
                LoadDownloadedTvShowDaoHelper(tvShowDao).load().flatMapCompletable { tvShows ->
                    roomDatabase.clearAllTables()
                    val moviesSave = SaveMovieDaoHelper(movieDao, false)
                    moviesSave.save(movies).andThen(SaveAllTvShowsDaoHelper(tvShowDao, false).save(tvShows))
                }
            }
        }
    }

    /**
     * The loginState getter falls back to LOGGED_OUT when no state is stored.
     */
    enum class LoginState {
        LOGGED_OUT, LOGGED_SERVICE, LOGGED_LINK
    }

    companion object {
        private const val LOGIN_STATE_ID = "LOGIN_STATE_ID"
        private const val BRANDING_ID = "BRANDING_ID"
        private const val CREDENTIALS_ID = "CREDENTIALS_ID"
        private const val RESELLER_ID = "RESELLER_ID"
        private const val SAVE_LOGIN_ID = "SAVE_LOGIN_ID"
        /**
         * Keeps M3U, EPG and credentials on logout unless SAVE_LOGIN_ID is stored as false.
         */
        private const val DEFAULT_SAVE_LOGIN = true
        private const val M3U = "M3U"
        private const val EPG = "EPG"
    }
}
