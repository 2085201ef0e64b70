/*
 * Opens the speed test from the settings screen and checks both outcomes: a JavaScript-enabled
 * WebView loading the stub server's speed-test page, or, when a WebView cannot be created, an
 * error layout whose focused back button returns to settings. The `NoWebView` shadow makes the
 * WebView constructor throw, and it is switched on for one test only through `@Config`.
 */
package io.norvaza.tvstartupshow.ui.fragment

import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.webkit.WebView
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.testing.openMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SpeedTestFragmentTest {

    /** A device whose WebView cannot be made. */
    @Implements(WebView::class)
    class NoWebView : ShadowWebView() {
        /**
         * Robolectric calls a shadow's `__constructor__` in place of the real constructor with the
         * same parameters, so building a WebView through the (Context, AttributeSet?) form throws
         * here.
         */
        @Implementation
        @Suppress("FunctionName", "UNUSED_PARAMETER")
        fun __constructor__(context: Context, attrs: AttributeSet?): Unit = throw IllegalStateException("No WebView")
    }

    /** The speed test as the settings' button opens it. */
    private fun openSpeedTest(): Pair<MainActivity, View> {
        // Settings is opened as the stub user; the button then sends MainActivity a new intent
        // carrying the speed-test screen.
        val controller = openMain("bob", NavigationUtils::gotoSettings)
        val main = controller.get()
        main.findViewById<View>(R.id.speedtest_button).performClick()
        // The intent is delivered to the same MainActivity, and the idle lets the fragment
        // transaction commit before its view is read.
        controller.newIntent(shadowOf(main).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        // The second value is the top fragment's root view: the WebView itself, or the error
        // layout if creation failed.
        return main to main.supportFragmentManager.fragments.last().requireView()
    }

    @Test
    fun opensTheSpeedTestPage() {
        // This cast holds only when the WebView could be created, which is the default when no
        // shadow is configured.
        val page = openSpeedTest().second as WebView
        assertEquals("https://api.stub.test/speedtest", shadowOf(page).lastLoadedUrl)
        assertTrue(page.settings.javaScriptEnabled)
    }

    @Test
    @Config(shadows = [NoWebView::class])
    fun showsTheErrorLayoutWithoutAWebViewAndGoesBack() {
        val (main, error) = openSpeedTest()
        val back = error.findViewById<View>(R.id.back_button)
        // The back button must start with focus, because a remote user has no other way to reach
        // it.
        assertTrue(back.isFocused)
        back.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Pressing back pops the speed test, leaving the settings home on top.
        assertTrue(main.supportFragmentManager.fragments.last() is io.norvaza.tvstartupshow.ui.fragment.home.HomeSettingsFragment)
    }
}
