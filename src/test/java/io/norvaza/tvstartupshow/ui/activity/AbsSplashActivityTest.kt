/*
 * Checks where the splash screen goes next, depending on what is saved in shared preferences, and
 * what it does when a given extra package is installed. launchAndWait builds TvSplashActivity and
 * advances the main looper one second so its delayed routing runs; next reads the intent it
 * started. Preferences written in one step stay for the next launch, so routesByLoginState builds
 * each state on the one before.
 */
package io.norvaza.tvstartupshow.ui.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import io.norvaza.core.datasource.repository.UserRepository.LoginState
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.data.entity.BrandingInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AbsSplashActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Writes the same preferences the splash reads at launch.
     */
    private val preferences = SharedPreferenceUtil(app)

    private fun launchAndWait(): Activity {
        val splash = Robolectric.buildActivity(TvSplashActivity::class.java).setup().get()
        // One second of looper time lets the splash's delayed work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        return splash
    }

    private fun next(splash: Activity) = shadowOf(splash).nextStartedActivity.component?.className

    @Test
    fun routesByLoginState() {
        // Nothing saved yet, so the splash opens login.
        assertEquals(LoginActivity::class.java.name, next(launchAndWait()))

        preferences.insertObject("LOGIN_STATE_ID", LoginState.LOGGED_LINK, true)
        assertEquals(LinkActivity::class.java.name, next(launchAndWait()))

        // Logged in to a service but with no branding saved, the splash sends the user back to
        // login with SHOULD_LOGIN_KEY set true.
        preferences.insertObject("LOGIN_STATE_ID", LoginState.LOGGED_SERVICE, true)
        val relogin = shadowOf(launchAndWait()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, relogin.component?.className)
        assertEquals(true, relogin.getBooleanExtra("SHOULD_LOGIN_KEY", false))

        // With branding saved as well, the splash opens MainActivity and finishes itself.
        preferences.insertObject("BRANDING_ID", BrandingInfo(null, null), true)
        val splash = launchAndWait()
        assertEquals(MainActivity::class.java.name, next(splash))
        assertEquals(true, splash.isFinishing)
    }

    @Test
    fun offersToRemoveTheDebugBuild() {
        // With this package installed, the splash shows a dialog before routing.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "tv.apollogrouw.android.debug.tv" })
        val splash = launchAndWait()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Confirming starts an ACTION_DELETE for the package and waits for its result.
        val delete = shadowOf(splash).nextStartedActivityForResult
        assertEquals(Intent.ACTION_DELETE, delete.intent.action)
        assertEquals("package:tv.apollogrouw.android.debug.tv", delete.intent.dataString)

        // A cancelled removal still lets the splash go on, here to login.
        shadowOf(splash).receiveResult(delete.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(LoginActivity::class.java.name, next(splash))
    }
}
