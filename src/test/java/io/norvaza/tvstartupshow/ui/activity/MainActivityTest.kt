package io.norvaza.tvstartupshow.ui.activity

import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.di.module.WebServiceModule
import io.norvaza.core.enums.AppCategory
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.spinner.Spinner
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.fragment.home.section.HomeLiveTvFragment
import io.norvaza.tvstartupshow.ui.widget.sidebar.Sidebar
import java.io.File
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.io.IOException
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class MainActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun dialogTitle() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
        ?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    @Test
    fun sidebarSwitchesCategoryAndRemembersIt() {
        val controller = openHome(NavigationUtils::gotoMovieHome)
        val main = controller.get()
        main.findViewById<android.view.View>(R.id.live_tv_button).performClick()
        controller.newIntent(shadowOf(main).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(main.supportFragmentManager.fragments.last() is HomeLiveTvFragment)
        assertEquals(Sidebar.Button.LIVE_TV, main.findViewById<Sidebar>(R.id.side_bar).enabledButton)
        assertEquals(AppCategory.LIVE_TV, SharedPreferenceUtil(app).loadObject("APP_LAST_CATEGORY", AppCategory::class.java))

        // The next start opens the remembered home.
        val splash = Robolectric.buildActivity(TvSplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val next = shadowOf(splash).nextStartedActivity
        val builder = next.getSerializableExtra("KEY_FRAGMENT_BUILDER") as MainActivity.FragmentBuilder
        assertTrue(builder.build() is HomeLiveTvFragment)
    }

    @Test
    fun backFocusesSpinnerThenSidebarThenAsksToExit() {
        val main = openHome(NavigationUtils::gotoSportsVodHome).get()
        val events = main.findViewById<RecyclerView>(R.id.events_vertical_grid_view)
        waitUntil { events.childCount > 0 }
        events.getChildAt(0).requestFocus()

        main.press(KeyEvent.KEYCODE_BACK)
        assertTrue(main.findViewById<Spinner>(R.id.spinner).hasFocus())
        main.press(KeyEvent.KEYCODE_BACK)
        assertTrue(main.findViewById<Sidebar>(R.id.side_bar).hasFocus())
        main.press(KeyEvent.KEYCODE_BACK)
        assertEquals(app.getString(R.string.exit_dialog), dialogTitle())
    }

    @Test
    fun regionWarningShowsForAProblematicNetworkUntilNeverShownAgain() {
        // A second stub whose geo answer is the United Kingdom; ip-api.com goes through it.
        val geo = ProcessBuilder("python3", "stubs/server.py")
            .apply { environment().putAll(mapOf("STUB_GEO_COUNTRY" to "GB", "STUB_HTTP_PORT" to "18080", "STUB_HTTPS_PORT" to "18443")) }
            .redirectErrorStream(true).redirectOutput(File("target/stub-geo.log")).start()
        waitUntil { runCatching { Socket("127.0.0.1", 18080).close() }.isSuccess }
        val proxySelector = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI) = if (uri.host == "ip-api.com")
                listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", 18080))) else proxySelector.select(uri)
            override fun connectFailed(uri: URI, sa: SocketAddress, ioe: IOException) = Unit
        })
        try {
            openHome {
                // The service host cannot be found, as on a blocked network.
                WebServiceModule.host = "blocked.invalid"
                NavigationUtils.gotoMovieHome(it)
            }
            waitUntil { dialogTitle() == app.getString(R.string.region_error) }

            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(SharedPreferenceUtil(app).loadBoolean("VPN_WARNING_ID", true))
        } finally {
            ProxySelector.setDefault(proxySelector)
            WebServiceModule.host = "api.stub.test"
            geo.destroy()
        }
    }
}
