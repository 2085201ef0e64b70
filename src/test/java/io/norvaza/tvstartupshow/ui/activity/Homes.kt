package io.norvaza.tvstartupshow.ui.activity

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import io.norvaza.testing.StubServer
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.widget.LoginEditText
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * Logs in as the stub's user bob on the login screen, then opens MainActivity with the intent
 * that [goto] (a NavigationUtils call) starts.
 */
internal fun openHome(goto: (Context) -> Unit): ActivityController<MainActivity> {
    StubServer.start()
    // Driven by a remote, as a TV is: not in touch mode.
    InstrumentationRegistry.getInstrumentation().setInTouchMode(false)
    val login = Robolectric.buildActivity(LoginActivity::class.java, LoginActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    login.findViewById<LoginEditText>(R.id.text_login).text = "bob"
    login.findViewById<LoginEditText>(R.id.text_password).text = "bob123"
    // Next moves from the login field to the password field, then logs in.
    login.findViewById<TextView>(R.id.keyboard_btn_right).apply { performClick(); performClick() }
    waitUntil { shadowOf(login).nextStartedActivity?.component?.className == MainActivity::class.java.name }
    goto(login)
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup()
}

/** Presses and releases a remote key, 100 ms after the one before. */
internal fun Activity.press(keyCode: Int) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    val now = SystemClock.uptimeMillis()
    dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0))
    dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0))
    shadowOf(Looper.getMainLooper()).idle()
}
