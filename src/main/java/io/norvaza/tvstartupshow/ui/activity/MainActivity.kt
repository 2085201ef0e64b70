/*
 * Hosts the home screen of a TV app: a sidebar picks a section, and each section is shown as a
 * fragment in a single container. Other screens open it through createIntent with a serializable
 * FragmentBuilder, which handleIntent turns into a fragment transaction while manageSideBar
 * highlights the matching sidebar button. At startup it either checks for a newer version through
 * UpdateViewModel or, for store installs, defers to UpdateUtils.updateWithPlayStore. An accepted
 * update flows through onVersionData, tryDownload and updateApp, and may pause for a storage
 * permission that onRequestPermissionsResult resumes. Back presses move focus spinner-first, then
 * pop the back stack, then focus the sidebar, and finally ask to exit.
 */
package io.norvaza.tvstartupshow.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import io.norvaza.core.datasource.mapper.mapVersion
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.statelivedata.handleOnce
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.FileUtils
import io.norvaza.core.utils.PermissionsUtil
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.utils.UpdateManager
import io.norvaza.core.utils.UpdateUtils
import io.norvaza.core.utils.isFalse
import io.norvaza.core.utils.isTrue
import io.norvaza.core.utils.orZero
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.UpdateViewModel
import io.norvaza.data.entity.User
import io.norvaza.data.entity.VersionData
import io.norvaza.tvstartupshow.BuildConfig
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.background.NetworkBroadcastReceiver
import io.norvaza.tvstartupshow.objects.Alert
import io.norvaza.tvstartupshow.objects.FragmentTransactionUtils
import io.norvaza.tvstartupshow.objects.ImageUtils
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.objects.showHomeExitDialog
import io.norvaza.tvstartupshow.ui.activity.base.AbsActivity
import io.norvaza.tvstartupshow.ui.fragment.home.HomeMyListFragment
import io.norvaza.tvstartupshow.ui.fragment.home.HomeRecentFragment
import io.norvaza.tvstartupshow.ui.fragment.home.HomeSettingsFragment
import io.norvaza.tvstartupshow.ui.fragment.home.HomeSportEventFragment
import io.norvaza.tvstartupshow.ui.fragment.home.section.HomeLiveTvFragment
import io.norvaza.tvstartupshow.ui.fragment.home.section.HomeMovieFragment
import io.norvaza.tvstartupshow.ui.fragment.home.section.HomeTvShowFragment
import io.norvaza.tvstartupshow.ui.fragment.home.tvguide.AbsTvGuideFragment
import io.norvaza.tvstartupshow.ui.fragment.home.tvguide.HomeTvGuideFragment
import io.norvaza.tvstartupshow.ui.fragment.search.HomeSearchFragment
import io.norvaza.tvstartupshow.ui.widget.sidebar.Sidebar
import java.io.Serializable
import timber.log.Timber

class MainActivity : AbsActivity(R.layout.activity_main) {

    /**
     * Holds the shared update dialog object from onCreate until onDestroy; every dialog call goes
     * through this nullable reference, so calls after onDestroy do nothing.
     */
    private var updateDialog: io.norvaza.tvstartupshow.objects.UpdateDialog? = null
    /**
     * Download link kept while the storage permission request is pending, so
     * onRequestPermissionsResult can resume the update with it.
     */
    private var downloadLink: String? = null
    /**
     * Read by onBackPressed: while true, a back press first moves focus to the spinner instead of
     * navigating.
     */
    var shouldFocusSpinner = true
    /**
     * Event time of the last key that onKeyDown let through, used to drop key repeats arriving too
     * close together.
     */
    private var lastClickTime: Long = 0

    private val updateViewModel: UpdateViewModel by viewModels { appViewModelFactory }
    internal val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }

    private val networkBroadcastReceiver: NetworkBroadcastReceiver by lazy { NetworkBroadcastReceiver() }

    var isRefresh = false
    var isUpdateLiveTvCategories = false

    /**
     * Describes the fragment to show and how to add it; it travels inside an Intent extra, so
     * implementations and anything they capture must be Serializable.
     */
    interface FragmentBuilder : Serializable {

        val transactionType: FragmentTransactionUtils.TransactionType
            get() = FragmentTransactionUtils.TransactionType.REPLACE

        val animationType: FragmentTransactionUtils.AnimationType
            get() = FragmentTransactionUtils.AnimationType.NONE

        fun build(): Fragment
    }

    companion object {

        private const val KEY_FRAGMENT_BUILDER = "KEY_FRAGMENT_BUILDER"

        private const val KEY_ENABLED_BUTTON = "KEY_ENABLED_BUTTON"
        private const val KEY_REFRESH_SCREEN = "KEY_REFRESH_SCREEN"
        private const val KEY_UPDATE_LIVE_TV = "KEY_UPDATE_LIVE_TV"

        private const val PACKAGE_NAME = "tv.startupshow.android"

        private const val STARTUPSHOW = "startupshow"
        private const val MARKET_URL = "market://details?id="

        /**
         * SINGLE_TOP with CLEAR_TOP brings back an existing MainActivity (removing activities
         * above it) so that onNewIntent gets the builder instead of a second instance starting.
         */
        fun createIntent(context: Context, fragmentBuilder: FragmentBuilder): Intent {
            return Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(KEY_FRAGMENT_BUILDER, fragmentBuilder)
            }
        }

        private fun Intent.getFragmentBuilder(): FragmentBuilder? {
            return getSerializableExtra(KEY_FRAGMENT_BUILDER) as FragmentBuilder?
        }
    }

    /**
     * The two restore blocks below read state written by onSaveInstanceState; a fresh launch
     * leaves both flags false.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        savedInstanceState?.let {
            isRefresh = it.getBoolean(KEY_REFRESH_SCREEN)
        }

        savedInstanceState?.let {
            isUpdateLiveTvCategories = it.getBoolean(KEY_UPDATE_LIVE_TV)
        }

        FragmentTransactionUtils.initFocusManager(supportFragmentManager) {
            findViewById<Sidebar>(R.id.side_bar).clearFocus()
        }

        updateDialog = io.norvaza.tvstartupshow.objects.UpdateDialog

        // A saved button means the activity is being recreated and the fragment manager restores
        // the fragments itself, so only the sidebar highlight is restored and the intent is not
        // replayed.
        val enabledButton = savedInstanceState?.getSerializable(KEY_ENABLED_BUTTON) as? Sidebar.Button

        if (enabledButton != null) {
            findViewById<Sidebar>(R.id.side_bar).enabledButton = enabledButton
        } else {
            intent?.let { handleIntent(it) }
        }

        initViewModel()
        initView()

        // Only installs that did not come from the store check the version through the view model;
        // store installs hand the update over to UpdateUtils, which may open the store listing.
        if (verifyInstallFromMarket().not()) {
            updateViewModel.updateVersion()
        } else
            UpdateUtils.updateWithPlayStore(this) {
                goToPlayMarket()
            }

        FragmentTransactionUtils.manageStackChanges(supportFragmentManager)
    }

    /**
     * Drops keys arriving within 20 ms of the last accepted key: with lastClickTime 1000, a key at
     * 1015 is consumed and the timestamp stays 1000, so a key at 1025 passes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        event?.let {
            if (it.eventTime - lastClickTime <= 20) {
                return true
            } else
                lastClickTime = it.eventTime
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Pairs with onStart: the receiver is registered only while the activity is visible, and any
     * open update dialog is closed so it does not outlive the window.
     */
    override fun onStop() {
        super.onStop()
        updateDialog?.destroyDialog()
        networkBroadcastReceiver.unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        updateDialog = null
    }

    /**
     * Deletes files staged in an earlier session (see updateApp) before clearing the queue, so
     * downloaded update files are removed on the next launch.
     */
    private fun initViewModel() {
        with(updateViewModel) {

            versionLiveData.handle(this@MainActivity, ::onVersionData)

            FileUtils.deleteFile(*filesToDelete.toTypedArray())

            clearDeletionQueue()
        }

        with(settingsViewModel) {
            // handleOnce means the renewal reminder runs once per user emission rather than on
            // every update.
            userLiveData.handleOnce(this@MainActivity, ::onRenewSubscriptionCheck)
            updateUser(true)
            // Copies the stored time format into a global in TimeUtils, so it must be set before
            // fragments format times.
            TimeUtils.timeFormat = timeFormat
        }
    }

    private fun initView() {

        // Wires sidebar clicks to navigation and stores the chosen section as the last category;
        // clicking the already enabled button clears sidebar focus.
        findViewById<Sidebar>(R.id.side_bar).hideButton(Sidebar.Button.LOG_OUT)
        ImageUtils.loadIntoLogo(this, BrandingUtils.logo, findViewById(R.id.logo_image))

        findViewById<Sidebar>(R.id.side_bar).run {

            onClick = {
                if (it == enabledButton)
                    clearFocus()

                when (it) {
                    Sidebar.Button.SPORTS_VOD -> {
                        NavigationUtils.gotoSportsVodHome(this@MainActivity)
                        settingsViewModel.appLastCategory = AppCategory.SPORTS_VOD
                    }
                    Sidebar.Button.RECENT -> {
                        NavigationUtils.gotoRecent(this@MainActivity)
                        settingsViewModel.appLastCategory = AppCategory.RECENT
                    }
                    Sidebar.Button.MY_LIST -> {
                        NavigationUtils.gotoMyList(this@MainActivity)
                        settingsViewModel.appLastCategory = AppCategory.MY_LIST
                    }
                    Sidebar.Button.MOVIES -> {
                        NavigationUtils.gotoMovieHome(this@MainActivity)
                        settingsViewModel.appLastCategory = AppCategory.MOVIES
                    }
                    Sidebar.Button.TV_SHOWS -> {
                        NavigationUtils.gotoTvShowHome(this@MainActivity)
                        settingsViewModel.appLastCategory = AppCategory.TV_SHOWS
                    }
                    Sidebar.Button.LIVE_TV -> {
                        NavigationUtils.gotoLiveTvHome(this@MainActivity)
                        settingsViewModel.appLastCategory = AppCategory.LIVE_TV
                    }
                    // TV guide is the only section not reopened when its button is already
                    // enabled; every other button navigates again.
                    Sidebar.Button.TV_GUIDE -> {
                        if (it != enabledButton)
                            NavigationUtils.gotoTvGuideHome(this@MainActivity)
                        settingsViewModel.appLastCategory = AppCategory.TV_GUIDE
                    }
                    // Profile and search do not change the stored last category.
                    Sidebar.Button.PROFILE -> NavigationUtils.gotoSettings(this@MainActivity)
                    Sidebar.Button.SEARCH -> NavigationUtils.gotoSearch(this@MainActivity)
                    else -> {
                    }
                }
            }

            // The sidebar's own back handling asks to exit and, on confirmation, writes
            // appCategory into appLastCategory before finishing.
            onBackPressed = {
                showHomeExitDialog(this@MainActivity) {
                    settingsViewModel.appLastCategory = settingsViewModel.appCategory
                    finish()
                }
            }
        }

        //Set the same color to the progressbar
        BrandingUtils.color?.let {
            // The branding color is tinted with SRC_IN so the indeterminate spinner takes exactly
            // the branding color.
            val color = it.toInt()
            findViewById<ProgressBar>(R.id.progress_bar).indeterminateDrawable?.setColorFilter(
                color,
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    override fun onResume() {
        super.onResume()
        findViewById<Sidebar>(R.id.side_bar)?.clearFocus()
    }

    fun clearSideBarFocus() {
        findViewById<Sidebar>(R.id.side_bar)?.clearFocus()
    }

    /**
     * The dialog callback returns whether a download was started: a missing entry for this package
     * gives null, which isTrue turns into false.
     */
    private fun onVersionData(latestVersion: VersionData) {
        if (UpdateUtils.shouldUpdate(latestVersion.version, BuildConfig.VERSION_NAME.mapVersion())) {
            updateDialog?.showUpdateDialog(this) {
                // When running as the PACKAGE_NAME app, the package entry is looked up under that
                // name with "tv" appended; otherwise under the running package name.
                val packageName =
                    if (packageName == PACKAGE_NAME)
                        "${packageName}tv"
                    else
                        packageName
                latestVersion.packages.find { it.appPackage == packageName }?.let {
                    tryDownload(it.downloadLink)
                }.isTrue()
            }
        }
    }

    /**
     * Returns false only when the app may not install APKs, after opening the system screen for
     * that setting; it returns true both when the download starts and when it waits on the storage
     * permission.
     */
    private fun tryDownload(url: String): Boolean {
        val permission = PermissionsUtil.Permission.WRITE_EXTERNAL_STORAGE

        when {
            PermissionsUtil.canInstallApk(this).not() -> {
                startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:tv.apollogrouw.androidtv")
                    )
                )
                return false
            }

            PermissionsUtil.hasPermission(this, permission).not() -> {
                downloadLink = url
                PermissionsUtil.requestPermission(this, permission)
            }

            else -> updateApp(url)
        }

        return true
    }

    /**
     * True only when the installer package is one of the two listed; a null installer, such as for
     * a sideloaded APK, gives false.
     */
    private fun verifyInstallFromMarket(): Boolean {
        val marketPackages = listOf("com.android.vending", "com.google.android.feedback")
        packageManager.getInstallerPackageName(packageName)?.let {
            return marketPackages.contains(it)
        }
        return false
    }

    private fun goToPlayMarket() {
        if ("tv.apollogrouw.androidtv".contains(STARTUPSHOW)) {
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(MARKET_URL + packageName)))
            } catch (e: Exception) {
                Timber.i(e)
            }
        }
    }

    /**
     * Shows a one-time reminder when the subscription expires within 1 to 48 hours, a retail site
     * is set, and isRestore() returns exactly false.
     */
    private fun onRenewSubscriptionCheck(user: User) {
        val currentTimestamp = TimeUtils.getCurrentTime()
        val userTimestamp = user.expirationTimestamp.orZero()

        // For example, an expiration 30 hours after now gives 30 and shows the alert; an expired
        // subscription gives a negative value and shows nothing.
        val hoursDiff = TimeUtils.millsToHour(userTimestamp.minus(currentTimestamp))

        if (hoursDiff in 1..48 && user.retailWebsite.isNullOrBlank().not() && isRestore() == false) {
            // The alert cannot be cancelled and its OK button takes focus, so a remote-control
            // user can dismiss it at once.
            Alert(this)
                .setTitle(getString(R.string.renew_subscription_title))
                .setMessage(
                    getString(
                        R.string.renew_subscription_message,
                        hoursDiff.toString(),
                        user.retailWebsite
                    )
                )
                .setNegativeButton(
                    getString(R.string.ok)
                ) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                .setCancelable(false)
                .show()
                .getButton(DialogInterface.BUTTON_NEGATIVE)
                .requestFocus()
        }
    }

    /**
     * Each call makes a new UpdateManager whose observers are tied to this activity's lifecycle.
     */
    private fun updateApp(url: String) {

        val updateManager = UpdateManager(this)

        updateManager.statusLiveData.observe(
            this,
            Observer {
                onUpdateStatus(it)
            }
        )

        // Downloaded file paths are staged for deletion, so initViewModel removes them on the next
        // launch.
        updateManager.pathLiveData.observe(
            this,
            Observer {
                updateViewModel.stageForDelete(it)
            }
        )

        updateManager.update(
            url,
            getString(
                R.string.update_app_download_title,
                getString(R.string.app_name)
            )
        )
    }

    /**
     * Shows the progress dialog when the download starts and closes it when the download completes
     * or fails; any other status is ignored.
     */
    private fun onUpdateStatus(status: UpdateManager.UpdateStatus) {
        when (status) {
            UpdateManager.UpdateStatus.DOWNLOAD_STARTED -> updateDialog?.showUpdateProgressDialog(
                this
            )

            UpdateManager.UpdateStatus.DOWNLOAD_COMPLETED -> updateDialog?.destroyDialog()

            UpdateManager.UpdateStatus.DOWNLOAD_FAILED -> {
                updateDialog?.destroyDialog()
                ToastUtils.showQuickToast(this, R.string.toast_download_failed)
            }

            else -> {
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == PermissionsUtil.Permission.WRITE_EXTERNAL_STORAGE.requestCode) {
            // An empty result array, as happens when the request is cancelled, is treated as a
            // denial.
            when (grantResults.firstOrNull() ?: PackageManager.PERMISSION_DENIED) {

                PackageManager.PERMISSION_GRANTED -> {
                    // Resumes the update that tryDownload deferred; clearing the link afterwards
                    // stops a later permission result from starting the same download again.
                    downloadLink?.let { updateApp(it) }

                    downloadLink = null
                }

                else ->
                    ToastUtils.showQuickToast(this, R.string.toast_download_denied)
            }
        }
    }


    /**
     * The first back press moves focus to the spinner and clears any TV guide selection; the next
     * ones pop the back stack when it holds more than one entry.
     */
    override fun onBackPressed() {

        val spinner = findViewById<View>(tv.apollogrouw.androidtv.R.id.spinner)

        if (shouldFocusSpinner && spinner?.hasFocus().isFalse()) {
            val currentFragment = supportFragmentManager.fragments.last()
            spinner?.requestFocus()
            if (currentFragment is AbsTvGuideFragment)
                currentFragment.unselectItem()
        } else {
            when {
                supportFragmentManager.backStackEntryCount > 1 -> super.onBackPressed()

                // With one entry left and a compact sidebar, focus moves to the sidebar and the
                // press is recorded on it; otherwise the exit dialog is shown.
                findViewById<Sidebar>(R.id.side_bar).isCompact -> {
                    findViewById<Sidebar>(R.id.side_bar).isBackPressed = true
                    findViewById<Sidebar>(R.id.side_bar).requestFocus()
                }
                else -> showHomeExitDialog(this) {
                    finish()
                }
            }
        }
    }

    /**
     * Reached when createIntent's flags reuse this instance; the new builder replaces the shown
     * fragment.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleIntent(it) }
    }

    /**
     * The enabled button is saved so onCreate can restore the highlight without replaying the
     * launch intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(KEY_REFRESH_SCREEN, isRefresh)
        outState.putSerializable(KEY_ENABLED_BUTTON, findViewById<Sidebar>(R.id.side_bar)?.enabledButton)
        super.onSaveInstanceState(outState)
    }

    private fun handleIntent(intent: Intent) {
        intent.getFragmentBuilder()?.let { fragmentBuilder ->
            setupFragment(
                fragmentBuilder.build(),
                fragmentBuilder.transactionType,
                fragmentBuilder.animationType,
            )
        }
    }

    /**
     * The sidebar highlight is set before the transaction, so it already matches when the new
     * fragment appears.
     */
    private fun setupFragment(
        fragment: Fragment,
        transactionType: FragmentTransactionUtils.TransactionType,
        animationType: FragmentTransactionUtils.AnimationType
    ) {
        manageSideBar(fragment)
        FragmentTransactionUtils.manageTransaction(
            supportFragmentManager,
            tv.apollogrouw.androidtv.R.id.fragment_container,
            fragment,
            transactionType,
            animationType
        )
    }

    /**
     * Registered here and unregistered in onStop, so network changes are received only while the
     * activity is visible.
     */
    override fun onStart() {
        super.onStart()
        networkBroadcastReceiver.register(this)
    }

    /**
     * Maps the fragment type to its sidebar button; any other fragment type leaves the current
     * highlight unchanged.
     */
    private fun manageSideBar(fragment: Fragment) {
        when (fragment) {
            is HomeSettingsFragment -> Sidebar.Button.PROFILE
            is HomeSearchFragment -> Sidebar.Button.SEARCH
            is HomeMovieFragment -> Sidebar.Button.MOVIES
            is HomeTvShowFragment -> Sidebar.Button.TV_SHOWS
            is HomeSportEventFragment -> Sidebar.Button.SPORTS_VOD
            is HomeLiveTvFragment -> Sidebar.Button.LIVE_TV
            is HomeTvGuideFragment -> Sidebar.Button.TV_GUIDE
            is HomeMyListFragment -> Sidebar.Button.MY_LIST
            is HomeRecentFragment -> Sidebar.Button.RECENT
            else -> null
        }?.let {
            findViewById<Sidebar>(R.id.side_bar).enabledButton = it
        }
    }
}
