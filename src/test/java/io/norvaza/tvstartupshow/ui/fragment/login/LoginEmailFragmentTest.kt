/*
 * Walks the email login screen against the stub server: empty fields, then a wrong password, then
 * the right one. The dialog title is checked after each failure, and the test ends when
 * MainActivity is started. dialogTitle reads the latest dialog's title and gives null when that
 * dialog is not an AlertDialog.
 */
package io.norvaza.tvstartupshow.ui.fragment.login

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.norvaza.testing.StubServer
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.activity.LoginActivity
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.widget.LoginEditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginEmailFragmentTest {

    private fun dialogTitle() = (ShadowDialog.getLatestDialog() as? AlertDialog)
        ?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    @Test
    fun refusesEmptyFieldsAndWrongPasswordThenLogsIn() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(app)).setup().get()
        // Lets the login fragment finish attaching so the keyboard's right button can be found.
        shadowOf(Looper.getMainLooper()).idle()
        val next = activity.findViewById<TextView>(R.id.keyboard_btn_right)

        next.performClick()
        // The empty-credentials title is expected after the right key is pressed twice with
        // nothing entered.
        next.performClick()
        assertEquals(app.getString(R.string.empty_credentials), dialogTitle())

        activity.findViewById<LoginEditText>(R.id.text_login).text = "alice"
        activity.findViewById<LoginEditText>(R.id.text_password).text = "wrong"
        next.performClick()
        // The server's answer arrives asynchronously, so the auth error title is polled for.
        waitUntil { dialogTitle() == app.getString(R.string.error_auth) }

        activity.findViewById<LoginEditText>(R.id.text_password).text = "alice123"
        next.performClick()
        // nextStartedActivity is null until login completes; the safe calls make the check false
        // until then.
        waitUntil { shadowOf(activity).nextStartedActivity?.component?.className == MainActivity::class.java.name }
    }
}
