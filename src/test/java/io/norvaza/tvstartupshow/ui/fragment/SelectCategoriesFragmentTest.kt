/*
 * Drives the live-TV home and the category picker on a TV-sized screen, clicking through
 * MainActivity as a user would. It checks that ticking and unticking cells and the select-all row
 * agree with one another, and that the chosen categories are then the only rows the live-TV home
 * lists. The `click` helper is needed for every navigation step, because each screen change
 * arrives as a new intent to the same MainActivity.
 */
package io.norvaza.tvstartupshow.ui.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.VerticalGridView
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.testing.openMain
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SelectCategoriesFragmentTest {

    /**
     * Set at the start of each test; `main` reads through it, so any use before that throws.
     */
    private lateinit var controller: ActivityController<MainActivity>
    private val main get() = controller.get()

    /**
     * A click that may navigate. The first idle runs the click's posted work. Any activity it
     * started is sent back to this MainActivity as a new intent, and the second idle lets the new
     * fragment attach before the test looks for its views.
     */
    private fun click(view: View) {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(main).nextStartedActivity?.let { controller.newIntent(it) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The top screen is the last fragment added, so each lookup reads the screen now showing
     * rather than one the click replaced.
     */
    private fun fragmentView() = main.supportFragmentManager.fragments.last().requireView()

    /** The titles of the live-TV home's rows, once loaded. */
    private fun liveTvRows(): List<String> {
        val rows = main.findViewById<VerticalGridView>(R.id.section_vertical_grid)
        // Waits until every row in the adapter is laid out as a child, so the titles read are the
        // full list and not a partial layout.
        waitUntil { rows.childCount > 0 && rows.childCount == rows.adapter!!.itemCount }
        return (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.title_text).text.toString() }
    }

    /**
     * A cell counts as ticked when its selector image was made from `ic_tick`.
     */
    private fun ticked(view: View) = shadowOf(view.findViewById<android.widget.ImageView>(R.id.selector).drawable).createdFromResId == R.drawable.ic_tick

    @Test
    fun chosenCategoriesAreTheOnesTheLiveTvHomeShows() {
        controller = openMain("bob", NavigationUtils::gotoLiveTvHome)
        assertEquals(listOf("News", "Sports", "Kids"), liveTvRows())
        click(main.findViewById(R.id.profile_button))
        click(fragmentView().findViewById(R.id.select_category_btn))

        val grid = fragmentView().findViewById<RecyclerView>(R.id.recycler_view)
        val selectAll = fragmentView().findViewById<View>(R.id.select_all_layout)
        waitUntil { grid.childCount == 3 }
        val cells = (0 until 3).map(grid::getChildAt)
        // The list is the three category cells followed by select-all; at first every category is
        // chosen, so all four are ticked.
        assertEquals(listOf(true, true, true, true), (cells + selectAll).map(::ticked))
        click(cells[1])
        // Unticking one cell also unticks select-all, since not every category is chosen any more.
        assertEquals(listOf(true, false, true, false), (cells + selectAll).map(::ticked))
        click(selectAll)
        assertEquals(listOf(true, true, true, true), (cells + selectAll).map(::ticked))
        click(selectAll)
        // A second press on select-all, with everything chosen, unticks all of them.
        assertEquals(listOf(false, false, false, false), (cells + selectAll).map(::ticked))
        // Only the third category stays chosen.
        click(cells[2])

        click(main.findViewById(R.id.live_tv_button))
        // Back on the live-TV home, only the single chosen category remains as a row, which shows
        // the choice is kept across screens.
        waitUntil { liveTvRows() == listOf("Kids") }
    }
}
