/*
 * Exercises the My List screen across its categories: movie favourites and their details, the
 * persistent sort order, the empty screen for a category with no favourites, last episodes,
 * channels, and D-pad focus from the category spinner. `openMyList` sets the server-side
 * favourites after the home has opened and then selects the category, and that selection makes the
 * list load with those favourites. The `list` helper waits for both the data and the laid-out
 * cards, so clicks and focus searches land on real child views.
 */
package io.norvaza.tvstartupshow.ui.fragment.home

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.data.entity.Movie
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.spinner.Spinner
import io.norvaza.testing.setFavourites
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.activity.openHome
import io.norvaza.tvstartupshow.ui.activity.player.LiveTvPlayerActivity
import io.norvaza.tvstartupshow.ui.activity.player.TvShowPlayerActivity
import io.norvaza.tvstartupshow.ui.fragment.details.MovieDetailsFragment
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
class HomeMyListFragmentTest {

    /** Opens My List, sets the user's favourites of [kind] to [ids], and picks [category] in the spinner. */
    private fun openMyList(category: MyListCategory, kind: String, vararg ids: String): MainActivity {
        // Favourites are set only after the home exists; picking the category below is what loads
        // the list from the server.
        val main = openHome(NavigationUtils::gotoMyList).get()
        setFavourites(kind, *ids)
        // The spinner index is taken from the enum ordinal, so this relies on the spinner listing
        // categories in enum order.
        main.findViewById<Spinner>(R.id.spinner).selectedItem = category.ordinal
        return main
    }

    /** The list of the category shown, once [count] items are loaded. */
    private fun list(main: MainActivity, id: Int, count: Int): RecyclerView {
        // Waits on the adapter's data first; the view is looked up each time because it may not
        // exist yet.
        waitUntil { (main.findViewById<RecyclerView>(id)?.adapter as? PagingAdapter<*, *>)?.dataList?.size == count }
        // A second wait makes sure every card is laid out as a child, not only loaded.
        return main.findViewById<RecyclerView>(id).also { waitUntil { it.childCount == count } }
    }

    /**
     * Assumes every item is a Movie, so it works only on movie lists.
     */
    private fun titles(list: RecyclerView) = (list.adapter as PagingAdapter<*, *>).dataList.map { (it as Movie).title }

    /**
     * Returns the latest started intent and consumes it.
     */
    private fun started(main: MainActivity) = shadowOf(main).nextStartedActivity

    @Test
    fun categoryListsTheFavouritesAndOpensTheirDetails() {
        // The favourites are given in the order 4, 1, 3, but the list shows them by title.
        val main = openMyList(MyListCategory.MY_MOVIES, "movie", "tt9000004", "tt9000001", "tt9000003")
        val grid = list(main, R.id.section_vertical_grid, 3)
        assertEquals(listOf("Iron Harbor", "Lunch Money 50/50", "Night Shift Heroes"), titles(grid))

        grid.getChildAt(0).performClick()
        // Opening a card sends MainActivity a serialized fragment builder; building it shows which
        // screen would open.
        val builder = started(main).getSerializableExtra("KEY_FRAGMENT_BUILDER") as MainActivity.FragmentBuilder
        assertTrue(builder.build() is MovieDetailsFragment)
    }

    @Test
    fun sortDialogChangesTheOrderAndKeepsIt() {
        val main = openMyList(MyListCategory.MY_MOVIES, "movie", "tt9000004", "tt9000001", "tt9000003")
        list(main, R.id.section_vertical_grid, 3)
        main.findViewById<android.view.View>(R.id.sort_button).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks the dialog's third entry; the click both selects the sort and closes the dialog.
        dialog.listView.performItemClick(dialog.listView, 2, 2)
        waitUntil { titles(main.findViewById(R.id.section_vertical_grid)) == listOf("Lunch Money 50/50", "Iron Harbor", "Night Shift Heroes") }

        // A fresh My List shows the same order, so the sort choice outlives the activity that made
        // it.
        val again = openMyList(MyListCategory.MY_MOVIES, "movie", "tt9000004", "tt9000001", "tt9000003")
        waitUntil { titles(list(again, R.id.section_vertical_grid, 3)) == listOf("Lunch Money 50/50", "Iron Harbor", "Night Shift Heroes") }
    }

    @Test
    fun emptyCategoryShowsItsEmptyScreenWhoseButtonOpensItsHome() {
        // No ids clears the event favourites, so the sport-events category has nothing to list.
        val main = openMyList(MyListCategory.MY_SPORT_EVENTS, "event")
        // The empty screen's button exists only once the empty layout is inflated.
        waitUntil { main.findViewById<Button>(R.id.navigate_btn) != null }
        main.findViewById<Button>(R.id.navigate_btn).performClick()
        val builder = started(main).getSerializableExtra("KEY_FRAGMENT_BUILDER") as MainActivity.FragmentBuilder
        assertTrue(builder.build() is HomeSportEventFragment)
    }

    @Test
    fun lastEpisodesListAndPlay() {
        val main = openMyList(MyListCategory.MY_LAST_EPISODES, "tvshow", "tt9100001")
        // Last episodes use a different list view from the movie grid, and the click starts the
        // player directly.
        list(main, R.id.recycler_view, 1).getChildAt(0).performClick()
        assertEquals(TvShowPlayerActivity::class.java.name, started(main).component?.className)
    }

    @Test
    fun channelPlays() {
        val main = openMyList(MyListCategory.MY_CHANNELS, "livetv", "ch3")
        // A channel plays directly too, rather than opening details.
        list(main, R.id.recycler_view, 1).getChildAt(0).performClick()
        assertEquals(LiveTvPlayerActivity::class.java.name, started(main).component?.className)
    }

    @Test
    fun downFromTheSpinnerReachesAllsFirstCard() {
        // All is the first category shown: it is chosen again once the favourite is set.
        val main = openMyList(MyListCategory.MY_MOVIES, "movie", "tt9000003")
        list(main, R.id.section_vertical_grid, 1)
        main.findViewById<Spinner>(R.id.spinner).selectedItem = MyListCategory.ALL_MY_LIST.ordinal
        // Down from the spinner should reach the first card of All's list, which is the element
        // compared here.
        assertEquals(list(main, R.id.recycler_view, 1).getChildAt(0), main.findViewById<View>(R.id.spinner).focusSearch(View.FOCUS_DOWN))
    }
}
