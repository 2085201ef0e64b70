/*
 * Exposes app preferences as read/write properties that go straight to the settings repository on
 * every access, so nothing is cached here and a read always reflects what the repository currently
 * holds. User and live TV category data are loaded through the base class's stateful subscription
 * into lazily created state LiveData that screens observe. Category edits are saved through an
 * internal subscription that publishes nothing back. Cache clearing and logout start repository
 * calls on the IO scheduler and return without waiting for them.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.LinkRepository
import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.utils.mapState
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.User
import io.norvaza.data.entity.category.Category
import io.norvaza.data.enumes.AppLanguage
import io.norvaza.data.enumes.AspectRatioType
import io.norvaza.data.enumes.MobileNetworkType
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.PlayerType
import io.norvaza.data.enumes.TimeFormat
import io.norvaza.data.enumes.TvGuideFontSize
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SettingsViewModel @Inject constructor(
  private val userRepository: UserRepository,
  private val linkRepository: LinkRepository,
  private val liveTvRepository: LiveTvRepository,
  settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

  /**
   * Created only on first access, whether through the public getter or an update call.
   */
  private val _liveTvCategoryLiveData by lazy {
    MutableStateLiveData<List<Category>>()
  }

  private val _userLiveData by lazy {
    MutableStateLiveData<User>()
  }

  /**
   * Published as the read-only type so observers can watch state but cannot post it.
   */
  val liveTvCategoryLiveData: StateLiveData<List<Category>>
    get() = _liveTvCategoryLiveData

  val userLiveData: StateLiveData<User>
    get() = _userLiveData

  /**
   * Each property from here on delegates both get and set to settingsRepository, so changes made
   * elsewhere through the repository show up on the next read.
   */
  var timeZone: Int
    get() = settingsRepository.getTimeZone()
    set(value) {
      settingsRepository.setTimeZone(value)
    }

  var saveLogin: Boolean
    get() = settingsRepository.getSaveLogin()
    set(value) {
      settingsRepository.setSaveLogin(value)
    }

  var useSdCard: Boolean
    get() = settingsRepository.getUseSdCard()
    set(value) {
      settingsRepository.setUseSdCard(value)
    }

  var subtitlesLanguage: String?
    get() = settingsRepository.getSubtitlesLanguage()
    set(value) {
      settingsRepository.setSubtitlesLanguage(value)
    }

  var subtitlesFontSize: Int
    get() = settingsRepository.getSubtitlesFontSize()
    set(value) {
      settingsRepository.setSubtitlesFontSize(value)
    }

  var subtitlesBgOpacity: Int
    get() = settingsRepository.getSubtitlesBgOpacity()
    set(value) {
      settingsRepository.setSubtitlesBgOpacity(value)
    }

  var liveTvPlayerType: PlayerType
    get() = settingsRepository.getLiveTvPlayerType()
    set(value) {
      settingsRepository.setLiveTvPlayerType(value)
    }

  var vodPlayerType: PlayerType
    get() = settingsRepository.getVodPlayerType()
    set(value) {
      settingsRepository.setVodPlayerType(value)
    }

  var aspectRatioType: AspectRatioType
    get() = settingsRepository.getAspectRatioType()
    set(value) {
      settingsRepository.setAspectRatioType(value)
    }

  var mobileNetworkType: MobileNetworkType
    get() = settingsRepository.getMobileNetworkType()
    set(value) {
      settingsRepository.setMobileNetworkType(value)
    }

  var timeFormat: TimeFormat
    get() = settingsRepository.getTimeFormat()
    set(value) {
      settingsRepository.setTimeFormat(value)
    }

  var appCategory: AppCategory
    get() = settingsRepository.getAppCategory()
    set(value) {
      settingsRepository.setAppCategory(value)
    }

  /**
   * Nullable, unlike appCategory, so null can be stored and read back.
   */
  var appLastCategory: AppCategory?
    get() = settingsRepository.getAppLastCategory()
    set(value) {
      settingsRepository.setAppLastCategory(value)
    }

  var myListCategory: MyListCategory
    get() = settingsRepository.getMyListCategory()
    set(value) {
      settingsRepository.setMyListCategory(value)
    }

  var appLanguage: AppLanguage
    get() = settingsRepository.getAppLanguage()
    set(value) {
      settingsRepository.setAppLanguage(value)
    }

  var tvGuideTextSize: TvGuideFontSize
    get() = settingsRepository.getTvGuideTextSize()
    set(value) {
      settingsRepository.setTvGuideTextSize(value)
    }

  var autoplayPreview: Boolean
    get() = settingsRepository.getAutoplayPreview()
    set(value) {
      settingsRepository.setAutoplayPreview(value)
    }

  val m3uLink: String?
    get() = linkRepository.getM3uLink()

  val credentials: Credentials?
    get() = userRepository.credentials

  /**
   * True only for LOGGED_SERVICE; every other login state counts as logged out here.
   */
  val isLoggedIn: Boolean
    get() = userRepository.loginState == UserRepository.LoginState.LOGGED_SERVICE

  /**
   * fetch is passed through to userRepository.user as is, and the base class forwards each state
   * of that stream into _userLiveData.
   */
  fun updateUser(fetch: Boolean) {
    handleStatefulSubscription(
      userRepository.user(fetch),
      _userLiveData
    )
  }

  fun updateCategories() {
    // mapState applies the sort to the list carried by the state stream, so categories arrive
    // ordered by ascending index, for example indexes 3, 1, 2 become 1, 2, 3; sortedBy is stable,
    // so equal indexes keep their loaded order.
    val observable =
      liveTvRepository.getLiveTvCategories(false)
        .mapState { list -> list.sortedBy { it.index } }

    handleStatefulSubscription(
      observable,
      _liveTvCategoryLiveData
    )
  }

  /**
   * Nothing is posted to liveTvCategoryLiveData here, so updateCategories must be called again to
   * see the saved order.
   */
  fun saveCategories(categories: List<Category>) {
    val observable =
      liveTvRepository.saveLiveTvCategories(categories)

    handleInternalSubscription(
      observable
    )
  }

  /**
   * The two calls are subscribed separately and run in the background, so the method returns
   * before either finishes; the user side clears its cache while the link side is logged out.
   */
  fun clearCache() {
    userRepository.clearCache()
      .subscribeOn(Schedulers.io())
      .subscribe()

    linkRepository.logout()
      .subscribeOn(Schedulers.io())
      .subscribe()
  }

  /**
   * Same pattern as clearCache, so credentials, m3uLink and isLoggedIn read right after this call
   * can still report the old session until the background work completes.
   */
  fun logout() {
    userRepository.logout()
      .subscribeOn(Schedulers.io())
      .subscribe()

    linkRepository.logout()
      .subscribeOn(Schedulers.io())
      .subscribe()
  }
}
