/*
 * Checks how an expired access token is handled across two loads of a Sports VOD home. The first
 * failure is renewed without any dialog; the second, forced by writing the expired value back
 * before a resume, brings up the auth-error dialog, and its positive button leads to
 * LoginActivity. The session is written straight into shared preferences before the splash screen
 * starts, so no login screen is involved in getting in.
 */
package io.norvaza.tvstartupshow.ui.fragment.base

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.norvaza.core.datasource.repository.UserRepository.LoginState
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.enums.AppCategory
import io.norvaza.data.entity.BrandingInfo
import io.norvaza.data.entity.Credentials
import io.norvaza.testing.StubServer
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.activity.LoginActivity
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.activity.TvSplashActivity
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AbsFragmentTest {

    /**
     * Preferences are built on the same application the activities use, so values written here are
     * the ones the app reads.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val preferences = SharedPreferenceUtil(app)

    /**
     * Returns the latest dialog only if it is a showing AlertDialog titled with the auth-error
     * string; otherwise null, so polling it can wait for the dialog to appear.
     */
    private fun authDialog() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf {
        it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text == app.getString(R.string.error_auth)
    }

    @Test
    fun expiredTokenRenewsSilentlyThenAsksToLogIn() {
        StubServer.start()
        // These entries make up a logged-in session, so the splash screen goes straight to
        // MainActivity and skips login.
        preferences.insertObject("LOGIN_STATE_ID", LoginState.LOGGED_SERVICE, true)
        preferences.insertObject("CREDENTIALS_ID", Credentials("alice", "alice123"), true)
        preferences.insertObject("BRANDING_ID", BrandingInfo(null, null), true)
        preferences.insertObject("SERVICE_ID", "api.stub.test", true)
        preferences.insertObject("TOKEN_TYPE", "Bearer", true)
        // A token value the test expects the app to replace; waiting for the stored value to
        // change is how renewal is detected.
        preferences.insertObject("TOKEN_ID", "expired", true)
        // Sports VOD: its home reloads from the server on every resume.
        preferences.insertObject("APP_LAST_CATEGORY", AppCategory.SPORTS_VOD, true)

        val splash = Robolectric.buildActivity(TvSplashActivity::class.java).setup().get()
        // Advancing the looper clock by a second runs the splash screen's delayed step, which
        // starts the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val home = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup()
        // The stored token changes once the renewal has finished.
        waitUntil { preferences.loadObject("TOKEN_ID", String::class.java) != "expired" }
        shadowOf(Looper.getMainLooper()).idle()
        // After the first renewal no dialog may be showing, because it should have happened
        // without asking the user.
        assertNull(authDialog())

        preferences.insertObject("TOKEN_ID", "expired", true)
        // Writing the expired token back and pausing and resuming reloads the home from the
        // server, which meets the expired token again.
        home.pause().resume()
        waitUntil { authDialog() != null }
        authDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Pulls started intents one at a time until one targets LoginActivity; the sequence ends
        // when `nextStartedActivity` returns null, and an empty result fails the test.
        assertNotEquals(null, generateSequence { shadowOf(home.get()).nextStartedActivity }
            .firstOrNull { it.component?.className == LoginActivity::class.java.name })
    }
}
