/*
 * Covers the playlist-only mode. openLink starts the stub server and writes the login state,
 * playlist URL and guide URL to shared preferences before building LinkActivity, so the activity
 * finds them as it starts. guide opens the TV guide from the sidebar and returns the names of the
 * first five channels. The refresh test treats EPG_UPDATE as the next fetch time in epoch
 * milliseconds: before that time the saved guide is reused, and setting it to 0 forces a fetch.
 * The logout test confirms the dialog and checks that the stored login state is removed.
 */
package io.norvaza.tvstartupshow.ui.fragment.link

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.datasource.repository.UserRepository.LoginState
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.tablerecyclerview.TableRecyclerView
import io.norvaza.testing.StubServer
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.activity.LinkActivity
import io.norvaza.tvstartupshow.ui.activity.LoginActivity
import io.norvaza.tvstartupshow.ui.activity.player.LiveTvPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import kotlin.math.abs

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class LinkTvGuideFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Wraps the application's shared preferences, which openLink fills and the assertions read
     * back.
     */
    private val prefs = SharedPreferenceUtil(app)

    /** Opens the playlist-only mode with the stub's playlist and the guide at [epg]. */
    private fun openLink(epg: String): LinkActivity {
        StubServer.start()
        prefs.insertObject("LOGIN_STATE_ID", LoginState.LOGGED_LINK, true)
        prefs.insertObject("M3U", "https://api.stub.test/get/m3u/alice/alice123", true)
        prefs.insertObject("EPG", epg, true)
        return Robolectric.buildActivity(LinkActivity::class.java, LinkActivity.createIntent(app)).setup().get()
    }

    /** Opens the guide from the sidebar; gives the channel names once shown. */
    private fun guide(epg: String): List<String> {
        val link = openLink(epg)
        link.findViewById<View>(R.id.tv_guide_button).performClick()
        // The table view may not exist until the guide loads, hence the null-safe check on its
        // visibility.
        waitUntil { link.findViewById<TableRecyclerView>(R.id.table_recycler_view)?.visibility == View.VISIBLE }
        val body = link.findViewById<TableRecyclerView>(R.id.table_recycler_view).getChildAt(1) as RecyclerView
        // The guide is expected to show five channel rows; the names are read only once all five
        // are laid out.
        waitUntil { body.childCount == 5 }
        return (0 until 5).map { (body.getChildAt(it) as ViewGroup).getChildAt(0).findViewById<TextView>(R.id.text_view).text.toString() }
    }

    /**
     * Milliseconds until the next fetch, divided by 3,600,000; for example, 43,200,000 ms ahead
     * gives 12.0 hours.
     */
    private fun nextUpdateInHours() =
        (prefs.loadObject("EPG_UPDATE", Long::class.java)!! - System.currentTimeMillis()) / 3_600_000.0

    @Test
    fun listsThePlaylistChannelsAndOneClickedPlays() {
        val grid = openLink(GUIDE).findViewById<RecyclerView>(R.id.vertical_grid)
        waitUntil { grid.childCount == 3 }
        val news = grid.getChildAt(0)
        assertEquals("News", news.findViewById<TextView>(R.id.title_text).text)
        val channels = news.findViewById<RecyclerView>(R.id.recycler_view)
        waitUntil { channels.childCount == 2 }
        channels.getChildAt(0).performClick()
        assertEquals(LiveTvPlayerActivity::class.java.name, shadowOf(grid.context as LinkActivity).nextStartedActivity.component?.className)
    }

    @Test
    fun showsTheXmltvGuideAndFetchesItAgainAfter12Hours() {
        // The first load reads the gzip form of the guide and sets the next fetch 12 hours ahead,
        // within six minutes.
        val channels = guide("$GUIDE.gz")
        assertTrue(abs(nextUpdateInHours() - 12) < 0.1)
        // Within the 12 hours the saved guide shows, without asking the link.
        assertEquals(channels, guide("https://api.stub.test/xmltv/gone.xml"))
        // An update time of 0 is in the past, so the next open fetches GUIDE again and moves the
        // time 12 hours ahead.
        prefs.insertObject("EPG_UPDATE", 0L, true)
        assertEquals(channels, guide(GUIDE))
        assertTrue(abs(nextUpdateInHours() - 12) < 0.1)
    }

    @Test
    fun logsOutFromItsSidebar() {
        val link = openLink(GUIDE)
        link.findViewById<View>(R.id.log_out_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(LoginActivity::class.java.name, shadowOf(link).nextStartedActivity.component?.className)
        // The stored state is removed asynchronously, so the test polls until loading it gives
        // null.
        waitUntil { prefs.loadObject("LOGIN_STATE_ID", LoginState::class.java) == null }
    }

    companion object {
        private const val GUIDE = "https://api.stub.test/xmltv/guide.xml"
    }
}
