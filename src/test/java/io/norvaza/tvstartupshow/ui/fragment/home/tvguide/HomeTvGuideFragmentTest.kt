/*
 * Exercises the TV guide grid, a TableRecyclerView with two children. Child 0 holds the time-axis
 * column headers; child 1 is a vertical RecyclerView of channel rows, each a header view and a
 * line of programme cells. The helpers walk that tree by fixed child indices, so any change to the
 * table's layout breaks all of them together. The tests cover cell widths on the axis, D-pad focus
 * and playback, and the time format, zone and text-size settings. They also cover loading the next
 * slice at the row's end, ignoring a slice answer that arrives after the category changed, and the
 * favourites guide.
 */
package io.norvaza.tvstartupshow.ui.fragment.home.tvguide

import android.os.Looper
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.enums.AppCategory
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.TimeFormat
import io.norvaza.data.enumes.TvGuideFontSize
import io.norvaza.spinner.Spinner
import io.norvaza.tablerecyclerview.TableRecyclerView
import io.norvaza.testing.setFavourites
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.activity.TvSplashActivity
import io.norvaza.tvstartupshow.ui.activity.openHome
import io.norvaza.tvstartupshow.ui.activity.player.LiveTvPlayerActivity
import io.norvaza.tvstartupshow.ui.activity.press
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class HomeTvGuideFragmentTest {

    /**
     * Saved when the test instance is built so that the zone written by the settings test can be
     * undone.
     */
    private val timeZone = TimeZone.getDefault()

    @After
    fun restoreSettings() {
        TimeZone.setDefault(timeZone)
        // Puts back the process-wide format the splash applied from the saved TWENTY_FOUR_HOUR
        // setting.
        TimeUtils.timeFormat = TimeFormat.TWELVE_HOUR
    }

    private fun table(main: MainActivity) = main.findViewById<TableRecyclerView>(R.id.table_recycler_view)

    /** The table's rows once [count] are shown: each a row header and a line of cells. */
    private fun rows(main: MainActivity, count: Int): List<ViewGroup> {
        // Waits until exactly count rows are laid out; indexing earlier would hit null children
        // and fail the cast.
        val body = table(main).getChildAt(1) as RecyclerView
        waitUntil { body.childCount == count }
        return (0 until count).map { body.getChildAt(it) as ViewGroup }
    }

    private fun header(row: ViewGroup) = row.getChildAt(0).findViewById<TextView>(R.id.text_view)

    /**
     * Child 1 of a row is a scrolling container whose only child lays out the cells side by side.
     */
    private fun cells(row: ViewGroup) = (row.getChildAt(1) as ViewGroup).getChildAt(0) as ViewGroup

    /**
     * Header row of the table, its scrolling part (child 1), then the line of time labels inside
     * it.
     */
    private fun columnHeaders(main: MainActivity) = ((table(main).getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0) as ViewGroup

    @Test
    fun guideShowsTheCategorysChannelsWithProgrammesOnTheTimeAxis() {
        val main = openHome(NavigationUtils::gotoTvGuideHome).get()
        val news = rows(main, 2)
        assertEquals(listOf("News 1", "World News"), news.map { header(it).text.toString() })
        // Every row spans the whole axis; News 1's half-hour programmes take a column each.
        val axis = columnHeaders(main).getChildAt(0).width * columnHeaders(main).childCount
        news.forEach { row -> assertEquals(axis, (0 until cells(row).childCount).sumOf { cells(row).getChildAt(it).width }) }
        // A half-hour programme matches exactly one header, so each column stands for half an
        // hour.
        assertEquals(columnHeaders(main).getChildAt(0).width, cells(news[0]).getChildAt(0).width)

        // Spinner position 1 is the category whose first channel is "Match Day".
        main.findViewById<Spinner>(R.id.spinner).selectedItem = 1
        waitUntil { header(rows(main, 2)[0]).text == "Match Day" }
    }

    @Test
    fun dpadMovesThroughTheGuideShowingTheProgrammeAndAClickPlays() {
        val main = openHome(NavigationUtils::gotoTvGuideHome).get()
        val row = cells(rows(main, 2)[0])
        row.getChildAt(0).requestFocus()
        main.press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertTrue(row.getChildAt(1).isFocused)
        val details = main.findViewById<View>(R.id.tv_guide_metadata)
        assertEquals((row.getChildAt(1) as TextView).text, details.findViewById<TextView>(R.id.title_text).text)
        assertEquals("News 1", details.findViewById<TextView>(R.id.subtitle_text).text)

        main.press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(LiveTvPlayerActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun timeFormatTimeZoneAndTextSizeSettingsTakeEffect() {
        // The block receives the login activity and writes the settings before the splash is
        // built, so the splash reads them as it starts.
        val main = openHome { login ->
            val prefs = SharedPreferenceUtil(RuntimeEnvironment.getApplication())
            prefs.insertObject("TIME_FORMAT_ID", TimeFormat.TWENTY_FOUR_HOUR, true)
            prefs.insertObject("TIME_ZONE_ID", 5, true)
            prefs.insertObject("TV_GUIDE_TEXT_ID", TvGuideFontSize.LARGE, true)
            prefs.insertObject("APP_LAST_CATEGORY", AppCategory.TV_GUIDE, true)
            // The app's start applies the settings and opens the last home.
            val splash = Robolectric.buildActivity(TvSplashActivity::class.java).setup().get()
            // Advances the main looper's clock by a second so the splash's delayed work runs and
            // starts the next activity.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            login.startActivity(shadowOf(splash).nextStartedActivity)
        }.get()
        val row = rows(main, 2)[0]
        // Floors the current time to the half hour (1,800,000 ms), as the first column starts; for
        // example, 10:47 becomes 10:30.
        val start = System.currentTimeMillis().let { it - it % 1_800_000 }
        // Formats that start in GMT+5 as 24-hour text, matching the stored zone 5 and
        // TWENTY_FOUR_HOUR.
        val time = SimpleDateFormat("HH:mm", Locale.US).apply { setTimeZone(TimeZone.getTimeZone("GMT+5")) }.format(Date(start))
        assertEquals(time, (columnHeaders(main).getChildAt(0) as TextView).text)
        // LARGE is expected to be 16 sp converted to pixels for this display, within 0.1 px.
        val large = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, main.resources.displayMetrics)
        assertEquals(large, header(row).textSize, 0.1f)
    }

    @Test
    fun endOfTheTimeAxisAddsTheCategorysNextSliceThroughItsSideLink() {
        val main = openHome(NavigationUtils::gotoTvGuideHome).get()
        val row = cells(rows(main, 2)[0])
        val columns = columnHeaders(main).childCount
        // Focusing the last cell of a row makes the guide append the next slice, which adds more
        // than 24 columns.
        row.getChildAt(row.childCount - 1).requestFocus()
        waitUntil { columnHeaders(main).childCount > columns + 24 }
    }

    @Test
    fun aNextSliceAnsweredAfterAnotherCategoryDoesNotBringTheOldChannelsBack() {
        val main = openHome(NavigationUtils::gotoTvGuideHome).get()
        val row = cells(rows(main, 2)[0])
        // The next slice's answer is held until the Sports category shows.
        val gate = CountDownLatch(1)
        // The executor's single thread blocks on the gate at once, so any work handed to it waits
        // behind that task.
        val held = Executors.newSingleThreadExecutor().apply { execute { gate.await() } }
        // While this handler is set, the io scheduler runs on the blocked executor; the finally
        // removes it so that only the request started by the focus is held.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(held) }
        try { row.getChildAt(row.childCount - 1).requestFocus() } finally { RxJavaPlugins.setIoSchedulerHandler(null) }
        main.findViewById<Spinner>(R.id.spinner).selectedItem = 1
        waitUntil { header(rows(main, 2)[0]).text == "Match Day" }
        gate.countDown()
        held.shutdown()
        // Releasing the gate lets the held answer run; shutdown and awaitTermination wait up to 15
        // seconds for it, and idle then delivers its main-thread part.
        held.awaitTermination(15, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        // The late answer for the first category must not have replaced the Sports rows.
        assertEquals("Match Day", header(rows(main, 2)[0]).text)
    }

    @Test
    fun nextSliceKeepsTheFocusInTheRow() {
        val main = openHome(NavigationUtils::gotoTvGuideHome).get()
        val row = cells(rows(main, 2)[1])
        val columns = columnHeaders(main).childCount
        row.getChildAt(0).requestFocus()
        // row.childCount is read once, so the presses step right across every cell that existed
        // before the new slice arrived.
        repeat(row.childCount) { main.press(KeyEvent.KEYCODE_DPAD_RIGHT) }
        waitUntil { columnHeaders(main).childCount > columns + 24 }
        shadowOf(Looper.getMainLooper()).idle()
        // hasFocus is true when the row or any cell in it holds focus.
        assertTrue(row.hasFocus())
    }

    @Test
    fun rightFromTheSpinnerGoesToAProgrammeNotTheTimeHeader() {
        val main = openHome(NavigationUtils::gotoTvGuideHome).get()
        val now = cells(rows(main, 2)[0]).getChildAt(0)
        // Focus search to the right from the spinner must land on the first cell of the first row,
        // not on a time label.
        assertEquals(now, main.findViewById<View>(R.id.spinner).focusSearch(View.FOCUS_RIGHT))
    }

    @Test
    fun anotherCategoryStartsAtTheStartOfTheTimeAxis() {
        val main = openHome(NavigationUtils::gotoTvGuideHome).get()
        // Focusing cell 10 scrolls the headers and the row horizontally before the category
        // changes.
        cells(rows(main, 2)[0]).getChildAt(10).requestFocus()
        main.findViewById<Spinner>(R.id.spinner).apply { requestFocus(); selectedItem = 1 }
        waitUntil { header(rows(main, 2)[0]).text == "Match Day" }
        // The header scroller and both rows' cell containers must all be back at scrollX 0.
        assertEquals(listOf(0, 0, 0), listOf(columnHeaders(main).parent as View).plus(rows(main, 2).map { it.getChildAt(1) }).map { it.scrollX })
    }

    @Test
    fun favouriteGuideShowsOnlyFavouritesSortedByTitle() {
        val main = openHome(NavigationUtils::gotoMyList).get()
        // Favourites are set after the screen opens and are read when the guide category is
        // chosen.
        setFavourites("livetv", "ch4", "ch1")
        main.findViewById<Spinner>(R.id.spinner).selectedItem = MyListCategory.MY_TV_GUIDE.ordinal
        // The table appears only once the guide category has loaded, so it may be null until then.
        waitUntil { table(main) != null }
        assertEquals(listOf("Match Day", "News 1"), rows(main, 2).map { header(it).text.toString() })
        // The star on the row header marks the channel as a favourite.
        assertEquals(View.VISIBLE, rows(main, 2)[0].getChildAt(0).findViewById<View>(R.id.star_view).visibility)
    }
}
