/*
 * Supplies startup values for the splash screen, reading time zone, locale, login state,
 * credentials, M3U link and branding from the repositories on each access. On construction, when
 * saved login is off, both user and link sessions are logged out in the background, so reads made
 * immediately afterwards may still see the previous session.
 */
package io.norvaza.core.viewmodel

import io.norvaza.core.datasource.repository.LinkRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.data.entity.Credentials
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

class SplashViewModel @Inject constructor(
  private val userRepository: UserRepository,
  private val linkRepository: LinkRepository,
  settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

  init {
    // Runs once per instance; the logout calls are not awaited.
    if (!settingsRepository.getSaveLogin()) {
      userRepository.logout()
        .subscribeOn(Schedulers.io())
        .subscribe()

      linkRepository.logout()
        .subscribeOn(Schedulers.io())
        .subscribe()
    }
  }

  /**
   * Converts the stored integer setting through TimeUtils.getTimeZone on every read.
   */
  val timeZone: TimeZone
    get() = TimeUtils.getTimeZone(settingsRepository.getTimeZone())

  /**
   * A blank language code yields null instead of a Locale, while a code such as "de" becomes
   * Locale("de").
   */
  val locale: Locale?
    get() = settingsRepository.getAppLanguage().code.let { code -> if (code.isNotBlank()) Locale(code) else null }

  val m3uLink: String?
    get() = linkRepository.getM3uLink()
  val loginState: UserRepository.LoginState
    get() = userRepository.loginState

  val credentials: Credentials?
    get() = userRepository.credentials

  val brandingInfo: BrandingInfo?
    get() = userRepository.brandingInfo

}
