/*
 * Keeps the user's M3U and EPG links in shared preferences and loads the data they point to.
 * getM3u fetches a plain-text resource and maps it to live TV categories. getEpg fetches XML and
 * maps it to LiveTv items, caching them in liveTvDao. logout clears the cache and removes the
 * stored links only when the save-login flag is explicitly false.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.db.dao.CategoryDao
import io.norvaza.core.datasource.db.dao.LiveTvDao
import io.norvaza.core.datasource.db.helper.LoadAllLiveTvDaoHelper
import io.norvaza.core.datasource.db.helper.SaveLiveTvDaoHelper
import io.norvaza.core.datasource.loaders.smart.ServerLoader
import io.norvaza.core.datasource.loaders.smart.SwitchLoader
import io.norvaza.core.datasource.mapper.EpgXmlMapper
import io.norvaza.core.datasource.mapper.M3uMapper
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.datasource.ws.api.PlainApi
import io.norvaza.core.datasource.ws.api.XmlApi
import io.norvaza.core.datasource.ws.helper.PlainApiHelper
import io.norvaza.core.datasource.ws.helper.XmlApiHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.CacheUtils
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.category.LiveTvCategory
import io.reactivex.Completable
import io.reactivex.Observable

import javax.inject.Inject

class LinkRepository @Inject constructor(
        private val plainApi: PlainApi,
        private val xmlApi: XmlApi,
        private val liveTvDao: LiveTvDao,
        private val categoryDao: CategoryDao,
        private val cacheUtils: CacheUtils,
        sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil) {

    companion object {
        /**
         * Used when SAVE_LOGIN_ID was never stored, so by default logout keeps the links.
         */
        private const val DEFAULT_SAVE_LOGIN = true

        // Preference key for m3u link.
        private const val M3U = "M3U"

        // Preference key for epg link.
        private const val EPG = "EPG"

        // Preference key for epg update time.
        private const val EPG_UPDATE = "EPG_UPDATE"

        // Preference key for the save login flag.
        private const val SAVE_LOGIN_ID = "SAVE_LOGIN_ID"
    }

    /**
     * A null epgLink is stored as an empty string rather than removed.
     */
    fun save(m3uLink: String, epgLink: String?) {
        setM3uLink(m3uLink)
        setEpgLink(epgLink)
    }

    /**
     * Uses the url argument, not the stored link, and passes no DAO helper, so the parsed
     * categories are not cached.
     */
    fun getM3u(url: String): Observable<StatefulData<List<LiveTvCategory>>> = ServerLoader(
            mapper = M3uMapper,
            apiHelper = PlainApiHelper(plainApi, url)
    ).load()

    /**
     * If fetch is true, data comes from the server and is saved through SaveLiveTvDaoHelper; if
     * false, every cached LiveTv is loaded instead.
     */
    fun getEpg(url: String, fetch: Boolean): Observable<StatefulData<List<LiveTv>>> =
            SwitchLoader(
                    mapper = EpgXmlMapper,
                    dataApiHelper = XmlApiHelper(xmlApi, url),
                    updateDaoHelper = SaveLiveTvDaoHelper(liveTvDao),
                    localDaoHelper = LoadAllLiveTvDaoHelper(liveTvDao),
                    fetchFromServer = fetch
            ).load()

    /**
     * The clearing runs at call time, before the already-completed Completable is returned, so it
     * happens even if nobody subscribes.
     */
    fun logout(): Completable {
        cacheUtils.clearCache()
        // EPG_UPDATE is never removed here, so the last update time survives logout.
        if (!sharedPreferenceUtil.loadBoolean(SAVE_LOGIN_ID, DEFAULT_SAVE_LOGIN)) {
            sharedPreferenceUtil.remove(M3U)
            sharedPreferenceUtil.remove(EPG)
        }
        return Completable.complete()
    }

    private fun setM3uLink(value: String?) = sharedPreferenceUtil.insertObject(M3U, value ?: "")

    fun getM3uLink(): String? = sharedPreferenceUtil.loadObject(M3U, String::class.java)

    private fun setEpgLink(value: String?) = sharedPreferenceUtil.insertObject(EPG, value ?: "")

    fun getEpgLink(): String? = sharedPreferenceUtil.loadObject(EPG, String::class.java)

    fun setEpgUpdateTime(value: Long) = sharedPreferenceUtil.insertObject(EPG_UPDATE, value)

    /**
     * Returns 0 when no update time has been stored.
     */
    fun getEpgUpdateTime(): Long = sharedPreferenceUtil.loadObject(EPG_UPDATE, Long::class.java) ?: 0
}
