/*
 * Drives the settings screen through its views and checks that each control writes its value to
 * SettingsViewModel. Where a setting is process-wide, the test also checks that it reaches
 * TimeZone, LocaleUtils or TimeUtils. openSettings opens the main screen for a user and clicks the
 * profile button. It then feeds the started intent back to the same activity and runs the looper,
 * so the settings fragment is the last one attached. Because those process-wide values outlive a
 * test, restoreDefaults puts them back after each one.
 */
package io.norvaza.tvstartupshow.ui.fragment.home

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.datasource.repository.UserRepository.LoginState
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.utils.LocaleUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.SplashViewModel
import io.norvaza.data.enumes.AppLanguage
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.PlayerType
import io.norvaza.data.enumes.TimeFormat
import io.norvaza.data.enumes.TvGuideFontSize
import io.norvaza.spinner.Spinner
import io.norvaza.testing.appViewModel
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.activity.TvSplashActivity
import io.norvaza.testing.openMain
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Settings as the sidebar's profile button opens them. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class HomeSettingsFragmentTest {

    /**
     * The profile click starts an activity instead of swapping the fragment in place, so its
     * intent is handed back through newIntent. Idling the main looper lets the resulting fragment
     * transaction finish before the last fragment's view is read.
     */
    private fun openSettings(user: String): View {
        val controller = openMain(user, NavigationUtils::gotoMovieHome)
        val main = controller.get()
        main.findViewById<View>(R.id.profile_button).performClick()
        controller.newIntent(shadowOf(main).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        return (main.supportFragmentManager.fragments.last() as HomeSettingsFragment).requireView()
    }

    /**
     * Clicks the child at the given index of a button row; in these tests child 2 of
     * time_zone_increment adds an hour and child 0 of subtitles_font_size_increment takes one step
     * off.
     */
    private fun View.click(id: Int, child: Int) = findViewById<ViewGroup>(id).getChildAt(child).performClick()

    /**
     * Idling after the selection lets the spinner's listener write the view model before the next
     * assertion reads it.
     */
    private fun View.select(id: Int, position: Int) {
        findViewById<Spinner>(id).selectedItem = position
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * getShownDialogs also keeps dialogs that were dismissed, so isShowing is checked before
     * matching the title.
     */
    private fun reminderShown() = ShadowDialog.getShownDialogs().any {
        it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == it.context.getString(R.string.renew_subscription_title)
    }

    /**
     * Read when the test instance is built, before any setting has moved the default zone.
     */
    private val defaultZone = TimeZone.getDefault()

    /** The settings change process-wide state; the next test starts from the defaults. */
    @After
    fun restoreDefaults() {
        TimeZone.setDefault(defaultZone)
        LocaleUtils.locale = null
        TimeUtils.timeFormat = SettingsRepository.DEFAULT_TIME_FORMAT
    }

    @Test
    fun eachSettingIsStoredAndTakesEffect() {
        val view = openSettings("bob")
        val settings = appViewModel(SettingsViewModel::class.java)
        val zone = settings.timeZone
        view.click(R.id.time_zone_increment, 2)
        assertEquals(zone + 1, settings.timeZone)
        // rawOffset is in milliseconds, one hour being 3,600,000: a zone of 2 raised to 3 gives
        // 10,800,000.
        assertEquals((zone + 1) * 3_600_000, TimeZone.getDefault().rawOffset)
        view.findViewById<View>(R.id.autoplay_preview_button).performClick()
        assertFalse(settings.autoplayPreview)
        view.select(R.id.language_spinner, 2)
        assertEquals("French", settings.subtitlesLanguage)
        val fontSize = settings.subtitlesFontSize
        view.click(R.id.subtitles_font_size_increment, 0)
        assertEquals(fontSize - 1, settings.subtitlesFontSize)
        // Selecting by ordinal relies on the spinner listing the categories in enum declaration
        // order.
        view.select(R.id.app_category_spinner, AppCategory.TV_GUIDE.ordinal)
        assertEquals(AppCategory.TV_GUIDE, settings.appCategory)
        view.select(R.id.my_list_category_spinner, MyListCategory.MY_TV_SHOWS.ordinal)
        assertEquals(MyListCategory.MY_TV_SHOWS, settings.myListCategory)
        view.click(R.id.live_tv_checker, 0)
        assertEquals(PlayerType.VLC, settings.liveTvPlayerType)
        view.click(R.id.vod_checker, 0)
        assertEquals(PlayerType.VLC, settings.vodPlayerType)
        view.click(R.id.time_format_checker, 2)
        assertEquals(TimeFormat.TWENTY_FOUR_HOUR, settings.timeFormat)
        assertEquals(TimeFormat.TWENTY_FOUR_HOUR, TimeUtils.timeFormat)
        view.click(R.id.tv_guide_size, 4)
        assertEquals(TvGuideFontSize.LARGE, settings.tvGuideTextSize)

        // A new language restarts the app from its launcher.
        val languages = view.findViewById<Spinner>(R.id.app_language_spinner)
        // The position is looked up by label, so the test does not depend on where Spanish sits in
        // the list.
        view.select(R.id.app_language_spinner, languages.data.indexOf("Español"))
        assertEquals(AppLanguage.SPANISH, settings.appLanguage)
        assertEquals(Locale("es"), LocaleUtils.locale)
        val restart = shadowOf(view.context as MainActivity).nextStartedActivity
        assertEquals(TvSplashActivity::class.java.name, restart.component?.className)
        // A launcher restart with FLAG_ACTIVITY_CLEAR_TASK removes the existing task, MainActivity
        // included.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // Without saved login, the next start logs out.
        view.findViewById<View>(R.id.save_login_button).performClick()
        // Turning saved login off also sets the splash view model's state to LOGGED_OUT for the
        // next start.
        assertFalse(settings.saveLogin)
        assertEquals(LoginState.LOGGED_OUT, appViewModel(SplashViewModel::class.java).loginState)
    }

    @Test
    fun accountInfoAndRenewalReminderComeFromTheUser() {
        val bob = openSettings("bob").findViewById<RecyclerView>(R.id.recycler_view)
        // Account rows load asynchronously, so the test polls until all four exist; row 0 is the
        // plan and row 3 the app version.
        waitUntil { bob.adapter!!.itemCount == 4 }
        assertEquals("Plan: Premium", (bob.getChildAt(0) as TextView).text.toString())
        assertEquals("App version: 1.8.2", (bob.getChildAt(3) as TextView).text.toString())
        assertFalse(reminderShown())

        // alice's subscription ends within a day.
        val alice = openSettings("alice").findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { alice.adapter!!.itemCount == 4 }
        assertEquals("Plan: Basic", (alice.getChildAt(0) as TextView).text.toString())
        // The reminder is shown after the rows, so it is polled for rather than asserted at once.
        waitUntil { reminderShown() }
    }
}
