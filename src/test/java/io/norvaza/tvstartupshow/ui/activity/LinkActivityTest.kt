/*
 * Logs out from the link screen. Preferences set LOGGED_LINK and a playlist URL on the stub, so
 * the splash routes to LinkActivity. The sidebar's LOG_OUT opens a confirmation, and confirming
 * starts LoginActivity, finishes the link screen and clears the saved login state.
 */
package io.norvaza.tvstartupshow.ui.activity

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import io.norvaza.core.datasource.repository.UserRepository.LoginState
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.testing.StubServer
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.widget.sidebar.Sidebar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LinkActivityTest {

    @Test
    fun logsOut() {
        StubServer.start()
        val preferences = SharedPreferenceUtil(RuntimeEnvironment.getApplication())
        preferences.insertObject("LOGIN_STATE_ID", LoginState.LOGGED_LINK, true)
        // A playlist the stub serves, so the link screen can load.
        preferences.insertObject("M3U", "https://api.stub.test/playlist.m3u", true)
        val splash = Robolectric.buildActivity(TvSplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // Built from the splash's own intent, so it gets the same extras.
        val link = Robolectric.buildActivity(LinkActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Calls the sidebar's handler directly instead of focusing and clicking the button.
        link.findViewById<Sidebar>(R.id.side_bar).onClick(Sidebar.Button.LOG_OUT)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(LoginActivity::class.java.name, shadowOf(link).nextStartedActivity.component?.className)
        assertTrue(link.isFinishing)
        // Polled because clearing the login state can finish after the navigation.
        waitUntil { preferences.loadObject("LOGIN_STATE_ID", LoginState::class.java) == null }
    }
}
