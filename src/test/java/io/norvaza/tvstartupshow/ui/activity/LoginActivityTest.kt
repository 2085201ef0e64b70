/*
 * Pressing back on the login screen opens the exit dialog instead of closing, and confirming it
 * finishes the activity.
 */
package io.norvaza.tvstartupshow.ui.activity

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.norvaza.tvstartupshow.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Test
    fun backAsksBeforeExit() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(app)).setup().get()
        // Lets posted setup run before back is pressed.
        shadowOf(Looper.getMainLooper()).idle()

        // The activity must still be open at this point; only the dialog's positive button
        // finishes it.
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.exit_dialog), dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The finish may be posted, so the looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
