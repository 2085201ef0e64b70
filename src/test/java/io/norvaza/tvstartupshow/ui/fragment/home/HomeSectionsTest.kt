/*
 * Checks the movie, TV-show, live-TV and sports homes built from the stub server's categories: row
 * counts and titles, what focus shows, where a click leads, favourite toggling by long press,
 * now-and-next text, and filtering sports by category. Most homes show a vertical grid of rows,
 * each with a horizontal grid of cards that loads page by page, and the helpers wait on those
 * views before touching them. Clicks on movies and shows open details through a serialized
 * fragment builder, while live TV and sports events start a player activity.
 */
package io.norvaza.tvstartupshow.ui.fragment.home

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.spinner.Spinner
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.activity.openHome
import io.norvaza.tvstartupshow.ui.activity.player.LiveTvPlayerActivity
import io.norvaza.tvstartupshow.ui.activity.player.SportEventPlayerActivity
import io.norvaza.tvstartupshow.ui.fragment.details.MovieDetailsFragment
import io.norvaza.tvstartupshow.ui.fragment.details.TvShowDetailsFragment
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
class HomeSectionsTest {

    /**
     * Null if the current home has no section grid, which the last test waits on.
     */
    private fun rows(main: MainActivity) = main.findViewById<VerticalGridView>(R.id.section_vertical_grid)

    /** The row count and the first row's title. */
    private fun rowsOf(main: MainActivity) =
        Pair(rows(main).adapter?.itemCount, rows(main).getChildAt(0).findViewById<TextView>(R.id.title_text).text.toString())

    /** The cards of the first row, once its first page is loaded. */
    private fun firstRowCards(main: MainActivity): RecyclerView {
        // The first row has to be laid out before its card grid can be found.
        waitUntil { rows(main).childCount > 0 }
        val row = rows(main).getChildAt(0).findViewById<HorizontalGridView>(R.id.recycler_view)
        waitUntil { row.childCount > 0 }
        return row
    }

    private fun builtFragment(main: MainActivity) =
        (shadowOf(main).nextStartedActivity.getSerializableExtra("KEY_FRAGMENT_BUILDER") as MainActivity.FragmentBuilder).build()

    @Test
    fun homesShowTheirCategoriesAsPagedRows() {
        val movies = openHome(NavigationUtils::gotoMovieHome).get()
        // The first row's first page holds two movies, and the home has three rows, the first
        // titled Action.
        assertEquals(2, (firstRowCards(movies).adapter as PagingAdapter<*, *>).dataList.size)
        assertEquals(Pair(3, "Action"), rowsOf(movies))

        val shows = openHome(NavigationUtils::gotoTvShowHome).get()
        firstRowCards(shows)
        assertEquals(Pair(2, "Crime"), rowsOf(shows))
        // The TV-show home hides the duration text.
        assertEquals(View.GONE, shows.findViewById<View>(R.id.duration_text).visibility)
    }

    @Test
    fun focusShowsTheDetailsAndBanner() {
        val main = openHome(NavigationUtils::gotoMovieHome).get()
        // Focusing a card is enough to fill the details area with that item.
        firstRowCards(main).getChildAt(0).requestFocus()
        val details = main.findViewById<View>(R.id.main_details)
        assertEquals("Iron Harbor", details.findViewById<TextView>(R.id.title_text).text.toString())
        // The banner image loads asynchronously and is done once the background holds a bitmap.
        waitUntil { main.findViewById<ImageView>(R.id.image_background).drawable is BitmapDrawable }
    }

    @Test
    fun clickOpensDetailsOrPlayer() {
        val movies = openHome(NavigationUtils::gotoMovieHome).get()
        firstRowCards(movies).getChildAt(0).performClick()
        assertTrue(builtFragment(movies) is MovieDetailsFragment)

        val shows = openHome(NavigationUtils::gotoTvShowHome).get()
        firstRowCards(shows).getChildAt(0).performClick()
        assertTrue(builtFragment(shows) is TvShowDetailsFragment)

        val live = openHome(NavigationUtils::gotoLiveTvHome).get()
        firstRowCards(live).getChildAt(0).performClick()
        assertEquals(LiveTvPlayerActivity::class.java.name, shadowOf(live).nextStartedActivity.component?.className)

        val sports = openHome(NavigationUtils::gotoSportsVodHome).get()
        // The sports home uses its own events grid rather than rows of cards.
        val events = sports.findViewById<RecyclerView>(R.id.events_vertical_grid_view)
        waitUntil { events.childCount > 0 }
        events.getChildAt(0).performClick()
        assertEquals(SportEventPlayerActivity::class.java.name, shadowOf(sports).nextStartedActivity.component?.className)
    }

    @Test
    fun longPressTogglesTheFavourite() {
        fun star(main: MainActivity) = firstRowCards(main).getChildAt(0).findViewById<View>(R.id.icon_favorite)

        val main = openHome(NavigationUtils::gotoMovieHome).get()
        // The star's starting visibility is whatever the server holds, so the test checks for a
        // change rather than a fixed state.
        val before = star(main).visibility
        firstRowCards(main).getChildAt(0).performLongClick()
        waitUntil { star(main).visibility != before }
        // The server keeps it: a new home shows the new state, and a second long press restores it.
        val again = openHome(NavigationUtils::gotoMovieHome).get()
        waitUntil { star(again).visibility != before }
        firstRowCards(again).getChildAt(0).performLongClick()
        // The second long press restores the original favourite, leaving the server as the other
        // tests expect.
        waitUntil { star(again).visibility == before }
    }

    @Test
    fun liveTvShowsNowAndNext() {
        val main = openHome(NavigationUtils::gotoLiveTvHome).get()
        val card = firstRowCards(main).getChildAt(0)
        // Three rows, the first titled News.
        assertEquals(Pair(3, "News"), rowsOf(main))
        assertEquals("News 1", card.findViewById<TextView>(R.id.title_text).text.toString())
        assertTrue(card.findViewById<TextView>(R.id.now_text).text.isNotEmpty())
        // The next programme's text starts with "Next: ".
        assertTrue(card.findViewById<TextView>(R.id.next_text).text.startsWith("Next: "))
    }

    @Test
    fun sportsHomeFiltersByCategory() {
        val home = openHome(NavigationUtils::gotoSportsVodHome)
        val main = home.get()
        val spinner = main.findViewById<Spinner>(R.id.spinner)
        val events = main.findViewById<RecyclerView>(R.id.events_vertical_grid_view)
        // With all sports shown, the stub server gives four events.
        waitUntil { events.adapter?.itemCount == 4 }
        assertEquals(listOf("All sports", "Football", "Tennis"), spinner.data)

        spinner.performClick()
        // The spinner opens a framework `android.app.AlertDialog`, not the AppCompat one.
        val list = (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView
        // Item 2 is Tennis, since the list reads All sports, Football, Tennis.
        list.performItemClick(null, 2, 2)
        waitUntil { events.adapter?.itemCount == 2 && events.childCount == 2 }
        // The heading takes the chosen category's name.
        assertEquals("Tennis", main.findViewById<TextView>(R.id.title_text).text.toString())
        assertEquals(
            listOf("Open Tennis Final", "Grass Court Semi-final"),
            (0 until 2).map { events.getChildAt(it).findViewById<TextView>(R.id.event).text.toString() }
        )

        // Another section opens while an event has focus: the event loses it as the sports view goes.
        events.getChildAt(0).requestFocus()
        // The new home arrives as an intent delivered to the same activity; the test ends once the
        // movie home's rows exist, which shows the change completed with an event focused.
        NavigationUtils.gotoMovieHome(main)
        home.newIntent(shadowOf(main).nextStartedActivity)
        waitUntil { rows(main) != null }
    }
}
