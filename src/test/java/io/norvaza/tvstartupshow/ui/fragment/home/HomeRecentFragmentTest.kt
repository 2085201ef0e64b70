/*
 * Covers the Recent home: it lists what was watched, opens it, shows the empty screen when nothing
 * is recent, and clears all or one kind of recent on the server. Each test first resets the
 * server's recent history through `stubApi` calls, then records a movie and a channel position
 * before navigating, so every run starts with one item per kind. Sections are reached through two
 * levels of child fragment managers, from HomeRecentFragment to the single RecentFragment to the
 * section by its container id.
 */
package io.norvaza.tvstartupshow.ui.fragment.home

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.testing.stubApi
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.activity.openHome
import io.norvaza.tvstartupshow.ui.activity.player.LiveTvPlayerActivity
import io.norvaza.tvstartupshow.ui.fragment.details.MovieDetailsFragment
import io.norvaza.tvstartupshow.ui.fragment.recent.EmptyRecentFragment
import io.norvaza.tvstartupshow.ui.fragment.recent.LiveTvRecentSectionFragment
import io.norvaza.tvstartupshow.ui.fragment.recent.RecentFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class HomeRecentFragmentTest {

    /** Opens Recent after watching a movie and a channel. */
    private fun openRecent(): MainActivity = openHome {
        // Clearing first keeps recent entries from earlier tests from changing the counts.
        stubApi("DELETE", "history/recent")
        // One movie and one channel position are recorded, so the movie and live-TV rows each hold
        // exactly one item.
        stubApi("PUT", "history/movie/position/tt9000001/600")
        stubApi("PUT", "history/livetv/position/ch1/69")
        NavigationUtils.gotoRecent(it)
    }.get()

    /**
     * Recent is the top fragment of the activity.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.last() as HomeRecentFragment

    /**
     * `single()` throws if there is not exactly one RecentFragment, and `!!` throws if no section
     * is in that container.
     */
    private fun section(main: MainActivity, id: Int): Fragment =
        home(main).childFragmentManager.fragments.filterIsInstance<RecentFragment>().single().childFragmentManager.findFragmentById(id)!!

    private fun row(main: MainActivity, id: Int): RecyclerView =
        section(main, id).requireView().findViewById<RecyclerView>(R.id.recycler_view).also { waitUntil { it.childCount == 1 } }

    /**
     * The response text after the `data` key; for an empty list, such as `{"data": []}`, this is
     * `: []}`, which the checks below compare against.
     */
    private fun recent(kind: String) = stubApi("GET", "history/$kind/recent").substringAfter("\"data\"")

    @Test
    fun recentListsWhatWasWatchedAndOpensIt() {
        val main = openRecent()
        row(main, R.id.movie_fragment).getChildAt(0).performClick()
        // A movie card opens details through a serialized fragment builder.
        val builder = shadowOf(main).nextStartedActivity.getSerializableExtra("KEY_FRAGMENT_BUILDER") as MainActivity.FragmentBuilder
        assertTrue(builder.build() is MovieDetailsFragment)
        row(main, R.id.live_tv_fragment).getChildAt(0).performClick()
        // A channel card starts the live-TV player directly.
        assertEquals(LiveTvPlayerActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun recentWithNothingWatchedShowsTheEmptyScreen() {
        val main = openHome { stubApi("DELETE", "history/recent"); NavigationUtils.gotoRecent(it) }.get()
        // With nothing watched, HomeRecentFragment holds only the empty-state fragment.
        waitUntil { home(main).childFragmentManager.fragments.singleOrNull() is EmptyRecentFragment }
        assertEquals(android.view.View.GONE, main.findViewById<android.view.View>(R.id.clear_recent_button).visibility)
    }

    @Test
    fun clearAllEmptiesRecentOnTheServer() {
        val main = openRecent()
        // Waits for the movie row so the clear button acts on a loaded screen.
        row(main, R.id.movie_fragment)
        main.findViewById<android.view.View>(R.id.clear_recent_button).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Both kinds must come back empty from the server, not just on screen.
        waitUntil { recent("movies") == ": []}" && recent("livetv") == ": []}" }
        assertTrue(home(main).childFragmentManager.fragments.single() is EmptyRecentFragment)
    }

    @Test
    fun clearRecentOfOneTypeKeepsTheOthers() {
        val main = openRecent()
        row(main, R.id.live_tv_fragment)
        (section(main, R.id.live_tv_fragment) as LiveTvRecentSectionFragment).clearRecent()
        waitUntil { recent("livetv") == ": []}" }
        // The movie entry is still on the server after live TV is cleared.
        assertTrue("Iron Harbor" in recent("movies"))
    }
}
