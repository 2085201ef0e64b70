/*
 * Runs the splash screen's startup flow. onCreate first applies the stored time zone and locale,
 * then either offers to uninstall a debug build or goes straight to update, and each path leads to
 * update. update waits one second on the main thread, then hands the login state and branding from
 * SplashViewModel to proceed. proceed opens login, the link screen or a category home, then
 * finishes the splash activity.
 */
package io.norvaza.tvstartupshow.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import io.norvaza.core.datasource.repository.UserRepository
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.LocaleUtils
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.SplashViewModel
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.objects.showDeleteDebugDialog
import io.norvaza.tvstartupshow.ui.activity.base.AbsActivity
import java.util.TimeZone

/**
 * Subclasses may override initViewModel and update to change the startup settings or the timing.
 */
abstract class AbsSplashActivity : AbsActivity(R.layout.activity_splash, darkStatusBar = false) {

    protected val viewModel: SplashViewModel by viewModels { appViewModelFactory }
    private val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }

    companion object {
        private const val LOADING_DELAY = 1000L
        private const val DELETE_REQUEST_CODE = 69
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()

        // Offer to remove an installed debug build before continuing
        val debugPackage = "tv.apollogrouw.androidtv".replace("androidtv", "android") + ".debug.tv"
        if (isInstalled(debugPackage)) {
            tryToDelete(debugPackage)
        } else {
            update()
        }
    }

    private fun tryToDelete(packageName: String) {
        showDeleteDebugDialog(this, {
            deleteDebugApp(packageName)
        }, {
            update()
        })
    }

    private fun deleteDebugApp(packageName: String) {
        val packageURI = "package:$packageName"
        val uninstallIntent = Intent(Intent.ACTION_DELETE).apply {
            data = Uri.parse(packageURI)
        }
        // The uninstall result comes back to onActivityResult under DELETE_REQUEST_CODE.
        startActivityForResult(uninstallIntent, DELETE_REQUEST_CODE)
    }

    /**
     * getPackageInfo throws when the package is absent, so any exception here counts as not
     * installed.
     */
    private fun isInstalled(uri: String): Boolean {
        val pm = packageManager
        return try {
            pm.getPackageInfo(uri, 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // update runs whatever resultCode is, so startup goes on whether the uninstall was
        // confirmed or cancelled.
        if (requestCode == DELETE_REQUEST_CODE) {
            update()
        }
    }

    /**
     * Runs from onCreate before any navigation, so the default time zone and app locale are set
     * before later screens start.
     */
    protected open fun initViewModel() {
        // Update timezone and language
        TimeZone.setDefault(viewModel.timeZone)
        LocaleUtils.updateLocale(::setLanguage, viewModel.locale)
    }

    protected open fun update() {
        // The view model values are read when the one-second delay ends, not when the task is
        // posted.
        Handler(mainLooper).postDelayed({
            proceed(viewModel.loginState, viewModel.brandingInfo)
        }, LOADING_DELAY)
    }

    private fun proceed(loginState: UserRepository.LoginState, data: BrandingInfo?) {
        when (loginState) {
            UserRepository.LoginState.LOGGED_SERVICE -> {
                val link = viewModel.m3uLink
                val credentials = viewModel.credentials
                if (data != null) {
                    BrandingUtils.init(data)

                    // The last opened category takes priority, and the configured category is the
                    // fallback.
                    val lastCategory = settingsViewModel.appLastCategory ?: settingsViewModel.appCategory
                    when (lastCategory!!) {
                        AppCategory.MOVIES -> NavigationUtils.gotoMovieHome(this)
                        AppCategory.TV_SHOWS -> NavigationUtils.gotoTvShowHome(this)
                        AppCategory.SPORTS_VOD -> NavigationUtils.gotoSportsVodHome(this)
                        AppCategory.LIVE_TV -> NavigationUtils.gotoLiveTvHome(this)
                        AppCategory.TV_GUIDE -> NavigationUtils.gotoTvGuideHome(this)
                        AppCategory.MY_LIST -> NavigationUtils.gotoMyList(this)
                        AppCategory.RECENT -> NavigationUtils.gotoRecent(this)
                        else -> {}
                    }
                } else {
                    // A service login without branding data returns to login with the stored link
                    // and credentials.
                    NavigationUtils.gotoLogin(this, link, credentials, true)
                }
            }
            UserRepository.LoginState.LOGGED_LINK -> NavigationUtils.gotoLinkActivity(this)
            else -> {
                NavigationUtils.gotoLogin(this, viewModel.m3uLink, viewModel.credentials)
            }
        }
        // Runs after every branch, so the splash screen leaves the back stack.
        finish()
    }
}
