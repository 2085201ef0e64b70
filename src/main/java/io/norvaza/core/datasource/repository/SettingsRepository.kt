/*
 * Keeps the user's app settings as key/value pairs through the SharedPreferenceUtil that
 * AbsRepository holds, with one setter and one getter per setting. Each setter writes its value
 * under a fixed key string from the companion object, and the matching getter reads that key back.
 * Primitive settings are loaded with a default passed straight to loadInt or loadBoolean. Enum
 * settings are read with loadObject, and a fallback applies when it returns null. Nothing in this
 * class caches values, so every getter reads storage again, and setters and getters may be called
 * in any order.
 */
package io.norvaza.core.datasource.repository

import android.content.Context
import io.norvaza.core.R
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.enumes.AppLanguage
import io.norvaza.data.enumes.AspectRatioType
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.PlayerType
import io.norvaza.data.enumes.TimeFormat
import io.norvaza.data.enumes.TvGuideFontSize
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SettingsRepository @Inject constructor(
    private val context: Context,
    sharedPreferenceUtil: SharedPreferenceUtil
) : AbsRepository(sharedPreferenceUtil) {


    //Time zone
    fun setTimeZone(value: Int) {
        sharedPreferenceUtil.insertObject(TIME_ZONE_ID, value, true)
    }

    fun getTimeZone(): Int {
        // The default is recomputed from TimeUtils on every call until a value is stored. If the
        // device's local zone changes, an unset setting follows it, while a stored value stays
        // fixed.
        return sharedPreferenceUtil.loadInt(TIME_ZONE_ID, TimeUtils.getLocalTimeZone())
    }

    //Save login
    fun setSaveLogin(value: Boolean) {
        sharedPreferenceUtil.insertObject(SAVE_LOGIN_ID, value, true)
    }

    fun getSaveLogin(): Boolean {
        return sharedPreferenceUtil.loadBoolean(SAVE_LOGIN_ID, DEFAULT_SAVE_LOGIN)
    }

    //Use SDCard
    fun setUseSdCard(value: Boolean) {
        sharedPreferenceUtil.insertObject(USE_SDCARD_ID, value, true)
    }

    fun getUseSdCard(): Boolean {
        return sharedPreferenceUtil.loadBoolean(USE_SDCARD_ID, DEFAULT_USE_SDCARD)
    }

    //Subtitles Language
    fun setSubtitlesLanguage(value: String?) {
        // A null argument is written as an empty string, so the stored value is always a String.
        // The getter returns whatever loadObject gives for that key and does not turn it back into
        // null.
        sharedPreferenceUtil.insertObject(SUBTITLES_LANGUAGE_ID, value.orEmpty(), true)
    }

    fun getSubtitlesLanguage(): String? {
        // There is no fallback here, so callers must handle a null result.
        return sharedPreferenceUtil.loadObject(SUBTITLES_LANGUAGE_ID, String::class.java)
    }

    //Subtitles font size
    fun setSubtitlesFontSize(value: Int) {
        sharedPreferenceUtil.insertObject(SUBTITLES_FONT_SIZE_ID, value, true)
    }

    fun getSubtitlesFontSize(): Int {
        return sharedPreferenceUtil.loadInt(SUBTITLES_FONT_SIZE_ID, DEFAULT_SUBTITLES_FONT_SIZE)
    }

    //Subtitles background opacity
    fun setSubtitlesBgOpacity(value: Int) {
        sharedPreferenceUtil.insertObject(SUBTITLES_BG_OPACITY_ID, value, true)
    }

    fun getSubtitlesBgOpacity(): Int {
        return sharedPreferenceUtil.loadInt(SUBTITLES_BG_OPACITY_ID, DEFAULT_SUBTITLES_OPACITY)
    }

    //Live Tv player type
    fun setLiveTvPlayerType(value: PlayerType) {
        sharedPreferenceUtil.insertObject(LIVE_TV_PLAYER_TYPE_ID, value, true)
    }

    fun getLiveTvPlayerType(): PlayerType {
        // Every enum getter follows this pattern: loadObject is asked for the enum class, and the
        // companion default is used when it returns null.
        return sharedPreferenceUtil.loadObject(LIVE_TV_PLAYER_TYPE_ID, PlayerType::class.java)
            ?: DEFAULT_LIVE_TV_PLAYER_TYPE
    }

    //Vod player type
    fun setVodPlayerType(value: PlayerType) {
        sharedPreferenceUtil.insertObject(VOD_PLAYER_TYPE_ID, value, true)
    }

    fun getVodPlayerType(): PlayerType {
        // This is the only place that reads the injected context. The resource is consulted only
        // when no player has been stored, so changing that boolean does not affect users who have
        // already chosen a player.
        return sharedPreferenceUtil.loadObject(VOD_PLAYER_TYPE_ID, PlayerType::class.java)
            ?: if (context.resources.getBoolean(R.bool.default_player_exo)) {
                PlayerType.EXO
            } else {
                PlayerType.VLC
            }
    }

    //Aspect ratio type
    fun setAspectRatioType(value: AspectRatioType) {
        sharedPreferenceUtil.insertObject(ASPECT_RATIO_TYPE_ID, value, true)
    }

    fun getAspectRatioType(): AspectRatioType {
        return sharedPreferenceUtil.loadObject(ASPECT_RATIO_TYPE_ID, AspectRatioType::class.java)
            ?: DEFAULT_ASPECT_RATIO_TYPE
    }

    //Mobile network type
    fun setMobileNetworkType(value: MobileNetworkType) {
        sharedPreferenceUtil.insertObject(MOBILE_NETWORK_TYPE_ID, value, true)
    }

    fun getMobileNetworkType(): MobileNetworkType {
        return sharedPreferenceUtil.loadObject(
            MOBILE_NETWORK_TYPE_ID,
            MobileNetworkType::class.java
        ) ?: DEFAULT_MOBILE_NETWORK_TYPE
    }

    //Autoplay preview
    fun setAutoplayPreview(value: Boolean) {
        sharedPreferenceUtil.insertObject(AUTOPLAY_PREVIEW_ID, value, true)
    }

    fun getAutoplayPreview(): Boolean {
        // The default here is the literal true, not a companion constant.
        return sharedPreferenceUtil.loadBoolean(AUTOPLAY_PREVIEW_ID, true)
    }

    //Time format
    fun setTimeFormat(value: TimeFormat) {
        sharedPreferenceUtil.insertObject(TIME_FORMAT_ID, value, true)
    }

    fun getTimeFormat(): TimeFormat {
        return sharedPreferenceUtil.loadObject(TIME_FORMAT_ID, TimeFormat::class.java)
            ?: DEFAULT_TIME_FORMAT
    }

    //App category
    fun setAppCategory(value: AppCategory) {
        sharedPreferenceUtil.insertObject(APP_CATEGORY, value, true)
    }

    fun getAppCategory(): AppCategory {
        return sharedPreferenceUtil.loadObject(APP_CATEGORY, AppCategory::class.java)
            ?: DEFAULT_APP_CATEGORY
    }

    //App last category
    fun setAppLastCategory(value: AppCategory?) {
        // A null argument stores DEFAULT_APP_CATEGORY (MOVIES), so after any call to this setter
        // the getter returns a category rather than null.
        sharedPreferenceUtil.insertObject(APP_LAST_CATEGORY, value ?: DEFAULT_APP_CATEGORY, true)
    }

    fun getAppLastCategory(): AppCategory? {
        // There is no fallback, unlike getAppCategory, so before the first call to
        // setAppLastCategory this can return null.
        return sharedPreferenceUtil.loadObject(APP_LAST_CATEGORY, AppCategory::class.java)
    }

    //My list category
    fun setMyListCategory(value: MyListCategory) {
        sharedPreferenceUtil.insertObject(MY_LIST_CATEGORY_ID, value, true)
    }

    fun getMyListCategory(): MyListCategory {
        return sharedPreferenceUtil.loadObject(MY_LIST_CATEGORY_ID, MyListCategory::class.java)
            ?: DEFAULT_MY_LIST_CATEGORY
    }

    // VPN warning
    fun setShowVpnWarning(value: Boolean) {
        sharedPreferenceUtil.insertObject(VPN_WARNING_ID, value, true)
    }

    fun getShowVpnWarning(): Boolean {
        // The literal true is used as the default, so the warning is shown until the user turns it
        // off.
        return sharedPreferenceUtil.loadBoolean(VPN_WARNING_ID, true)
    }

    fun setAppLanguage(value: AppLanguage) {
        sharedPreferenceUtil.insertObject(LANGUAGE_ID, value, true)
    }

    fun getAppLanguage(): AppLanguage {
        return sharedPreferenceUtil.loadObject(LANGUAGE_ID, AppLanguage::class.java)
            ?: DEFAULT_LANGUAGE
    }

    fun setTvGuideTextSize(value: TvGuideFontSize) {
        sharedPreferenceUtil.insertObject(TV_GUIDE_TEXT_ID, value, true)
    }

    fun getTvGuideTextSize(): TvGuideFontSize {
        return sharedPreferenceUtil.loadObject(TV_GUIDE_TEXT_ID, TvGuideFontSize::class.java)
            ?: TvGuideFontSize.SMALL
    }

    companion object {

        private const val DEFAULT_VPN_WARNING = false

        /**
         * These defaults are public so other code can compare against the same values the getters
         * fall back to. DEFAULT_MOBILE_NETWORK_TYPE and DEFAULT_TIME_FORMAT below are public for
         * the same reason.
         */
        const val DEFAULT_SAVE_LOGIN = true
        const val DEFAULT_USE_SDCARD = false
        private const val DEFAULT_SUBTITLES_FONT_SIZE = 18
        private const val DEFAULT_SUBTITLES_OPACITY = 0
        private const val DEFAULT_AUTOPLAY_PREVIEW = false

        /**
         * The key strings name the stored entries. Renaming one makes values saved under the old
         * name unreachable, and the getter then returns its default.
         */
        private const val TIME_ZONE_ID = "TIME_ZONE_ID"
        private const val SAVE_LOGIN_ID = "SAVE_LOGIN_ID"
        private const val USE_SDCARD_ID = "USE_SDCARD_ID"
        private const val SUBTITLES_LANGUAGE_ID = "SUBTITLES_LANGUAGE_ID"
        private const val SUBTITLES_FONT_SIZE_ID = "SUBTITLES_FONT_SIZE_ID"
        private const val SUBTITLES_BG_OPACITY_ID = "SUBTITLES_BG_OPACITY_ID"
        private const val LIVE_TV_PLAYER_TYPE_ID = "LIVE_TV_PLAYER_TYPE_ID"
        private const val VOD_PLAYER_TYPE_ID = "VOD_PLAYER_TYPE_ID"
        private const val ASPECT_RATIO_TYPE_ID = "ASPECT_RATIO_TYPE_ID"
        private const val MOBILE_NETWORK_TYPE_ID = "MOBILE_NETWORK_TYPE_ID"
        private const val REMIND_LATER_TIME_ID = "REMIND_LATER_TIME_ID"
        private const val MY_LIST_CATEGORY_ID = "MY_LIST_CATEGORY_ID"
        private const val APP_CATEGORY = "APP_CATEGORY"
        private const val APP_LAST_CATEGORY = "APP_LAST_CATEGORY"
        private const val AUTOPLAY_PREVIEW_ID = "AUTOPLAY_PREVIEW_ID"
        private const val TIME_FORMAT_ID = "TIME_FORMAT_ID"
        private const val VPN_WARNING_ID = "VPN_WARNING_ID"
        private const val LANGUAGE_ID = "LANGUAGE_ID"
        private const val TV_GUIDE_TEXT_ID = "TV_GUIDE_TEXT_ID"

        /**
         * These are plain vals rather than const because enum entries cannot be compile-time
         * constants.
         */
        private val DEFAULT_LIVE_TV_PLAYER_TYPE = PlayerType.EXO
        private val DEFAULT_ASPECT_RATIO_TYPE = AspectRatioType.ORIGIN
        val DEFAULT_MOBILE_NETWORK_TYPE = MobileNetworkType.ALWAYS_ASK
        val DEFAULT_TIME_FORMAT = TimeFormat.TWELVE_HOUR
        private val DEFAULT_APP_CATEGORY = AppCategory.MOVIES
        private val DEFAULT_MY_LIST_CATEGORY = MyListCategory.ALL_MY_LIST
        private val DEFAULT_LANGUAGE = AppLanguage.SYSTEM
    }
}
