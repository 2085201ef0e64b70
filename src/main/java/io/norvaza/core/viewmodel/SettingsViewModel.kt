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

/**
 * Each setting below reads and writes straight through to settingsRepository, so nothing is cached
 * here and a value set in one place is seen by every reader.
 */
class SettingsViewModel @Inject constructor(
  private val userRepository: UserRepository,
  private val linkRepository: LinkRepository,
  private val liveTvRepository: LiveTvRepository,
  settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

  private val _liveTvCategoryLiveData by lazy {
    MutableStateLiveData<List<Category>>()
  }

  private val _userLiveData by lazy {
    MutableStateLiveData<User>()
  }

  val liveTvCategoryLiveData: StateLiveData<List<Category>>
    get() = _liveTvCategoryLiveData

  val userLiveData: StateLiveData<User>
    get() = _userLiveData

  var timeZone: Int
    get() = settingsRepository.timeZone
    set(value) {
      settingsRepository.timeZone = value
    }

  var saveLogin: Boolean
    get() = settingsRepository.saveLogin
    set(value) {
      settingsRepository.saveLogin = value
    }

  var useSdCard: Boolean
    get() = settingsRepository.useSdCard
    set(value) {
      settingsRepository.useSdCard = value
    }

  var subtitlesLanguage: String?
    get() = settingsRepository.subtitlesLanguage
    set(value) {
      settingsRepository.subtitlesLanguage = value
    }

  var subtitlesFontSize: Int
    get() = settingsRepository.subtitlesFontSize
    set(value) {
      settingsRepository.subtitlesFontSize = value
    }

  var subtitlesBgOpacity: Int
    get() = settingsRepository.subtitlesBgOpacity
    set(value) {
      settingsRepository.subtitlesBgOpacity = value
    }

  var liveTvPlayerType: PlayerType
    get() = settingsRepository.liveTvPlayerType
    set(value) {
      settingsRepository.liveTvPlayerType = value
    }

  var vodPlayerType: PlayerType
    get() = settingsRepository.vodPlayerType
    set(value) {
      settingsRepository.vodPlayerType = value
    }

  var aspectRationType: AspectRatioType
    get() = settingsRepository.aspectRatioType
    set(value) {
      settingsRepository.aspectRatioType = value
    }

  var mobileNetworkType: MobileNetworkType
    get() = settingsRepository.mobileNetworkType
    set(value) {
      settingsRepository.mobileNetworkType = value
    }

  var timeFormat: TimeFormat
    get() = settingsRepository.timeFormat
    set(value) {
      settingsRepository.timeFormat = value
    }

  var appCategory: AppCategory
    get() = settingsRepository.appCategory
    set(value) {
      settingsRepository.appCategory = value
    }

  var appLastCategory: AppCategory?
    get() = settingsRepository.appLastCategory
    set(value) {
      settingsRepository.appLastCategory = value
    }

  var myListCategory: MyListCategory
    get() = settingsRepository.myListCategory
    set(value) {
      settingsRepository.myListCategory = value
    }

  var appLanguage: AppLanguage
    get() = settingsRepository.appLanguage
    set(value) {
      settingsRepository.appLanguage = value
    }

  var tvGuideTextSize: TvGuideFontSize
    get() = settingsRepository.tvGuideTextSize
    set(value) {
      settingsRepository.tvGuideTextSize = value
    }

  var autoplayPreview: Boolean
    get() = settingsRepository.autoplayPreview
    set(value) {
      settingsRepository.autoplayPreview = value
    }

  val m3uLink: String
    get() = linkRepository.m3uLink

  val credentials: Credentials
    get() = userRepository.getCredentials()

  /**
   * Only LOGGED_SERVICE counts as logged in; every other LoginState value yields false.
   */
  val isLoggedIn: Boolean
    get() = userRepository.loginState == UserRepository.LoginState.LOGGED_SERVICE

  /**
   * fetch is passed through to userRepository.user; its result and state reach observers through
   * userLiveData.
   */
  fun updateUser(fetch: Boolean) {
    handleStatefulSubscription(
      userRepository.user(fetch),
      _userLiveData
    )
  }

  fun updateCategories() {
    // Reads categories with false passed to getLiveTvCategories, then orders them by ascending
    // index before publishing.
    val observable =
      liveTvRepository.getLiveTvCategories(false)
        .mapState { list -> list?.sortedBy { it.index } }

    handleStatefulSubscription(
      observable,
      _liveTvCategoryLiveData
    )
  }

  /**
   * The save result is not published to any LiveData; the subscription goes through
   * handleInternalSubscription only.
   */
  fun saveCategories(categories: List<Category>) {
    val observable =
      liveTvRepository.saveLiveTvCategories(categories)

    handleInternalSubscription(
      observable
    )
  }

  /**
   * Both calls run as separate subscriptions on the io scheduler and are not awaited, so this
   * returns before either finishes and neither waits for the other.
   */
  fun clearCache() {
    userRepository.clearCache()
      .subscribeOn(Schedulers.io())
      .subscribe()

    // Clearing the cache also runs the link repository's logout, the same call that logout()
    // makes.
    linkRepository.logout()
      .subscribeOn(Schedulers.io())
      .subscribe()
  }

  /**
   * Same pattern as clearCache: two independent fire-and-forget subscriptions on io, with no order
   * between them.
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
