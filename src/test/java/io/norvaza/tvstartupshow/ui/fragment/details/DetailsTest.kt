/*
 * Covers the movie and TV-show details screens: text and progress come from the stub server, the
 * My List toggle is checked on the server, and the play, trailer and episode buttons start the
 * right activity. The tests prepare server state through `api` and `bob`, which call the stub
 * server directly over HTTP and bypass the app. Watch positions are written before a screen opens
 * so that its resume label and progress bar have something to show. `remote` stands in for the
 * system's D-pad handling where no view consumes a key.
 */
package io.norvaza.tvstartupshow.ui.fragment.details

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.leanback.widget.VerticalGridView
import com.google.gson.JsonParser
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.TvShow
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.activity.openHome
import io.norvaza.tvstartupshow.ui.activity.player.MoviePlayerActivity
import io.norvaza.tvstartupshow.ui.activity.player.TvShowPlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Details screens as NavigationUtils opens them, with bob logged in on the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class DetailsTest {

    /** Calls the stub server's API as bob, beside the app. */
    private fun api(method: String, path: String, body: String? = null, token: String? = null): String =
        (URL("https://api.stub.test/api/$path").openConnection() as HttpURLConnection).run {
            // The method is set before anything is sent, because the connection cannot change it
            // after the request has started.
            requestMethod = method
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            // `doOutput` has to be set before `outputStream` is asked for; a null body sends no
            // content.
            body?.let { doOutput = true; outputStream.write(it.toByteArray()) }
            // Reading `inputStream` sends the request and waits for the reply; for an HTTP error
            // status it throws, which fails the test on a bad call.
            inputStream.reader().readText()
        }

    /**
     * Logs in first on every call and uses the returned `data.token` as the bearer token, so each
     * call is two requests.
     */
    private fun bob(method: String, path: String): String {
        val login = api("POST", "login", """{"username":"bob","password":"bob123"}""")
        return api(method, path, token = JsonParser.parseString(login).asJsonObject["data"].asJsonObject["token"].asString)
    }

    private fun openDetails(goto: (android.content.Context) -> Unit): MainActivity {
        val main = openHome(goto).get()
        // Safe-call because the details layout may not be inflated yet; the wait ends once it is
        // shown.
        waitUntil { main.findViewById<View>(R.id.details_scroll_view)?.visibility == View.VISIBLE }
        return main
    }

    /**
     * Text of a view in the activity by id, as a String.
     */
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The progress bar nested in the play button.
     */
    private fun MainActivity.progress() = findViewById<View>(R.id.play_button).findViewById<ProgressBar>(R.id.progress_bar)

    /** A remote key as the system delivers it: a direction that no view takes moves the focus. */
    private fun MainActivity.remote(keyCode: Int, direction: Int = 0) {
        // Advancing the clock first runs anything posted with a delay of up to 150 ms before the
        // key arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150))
        val now = SystemClock.uptimeMillis()
        // If no view takes the key down and a direction is given, focus moves to the next view
        // that way from the focused view, as the framework does for unhandled arrow keys.
        if (!dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0)) && direction != 0)
            window.decorView.findFocus()?.let { it.focusSearch(direction)?.requestFocus(direction) }
        // The key up is sent in every case, so views that act on release see a full press.
        dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun movieDetailsShowTitlePlotCastAndProgress() {
        // A stored position of 1560 for this movie makes the play button read Resume and fills the
        // bar to 25.
        bob("PUT", "history/movie/position/tt9000004/1560")
        val main = openDetails { NavigationUtils.gotoMovie(it, Movie("tt9000004", "Night Shift Heroes")) }
        assertEquals("Night Shift Heroes", main.findViewById<View>(R.id.details_top).findViewById<TextView>(R.id.title_text).text.toString())
        assertEquals("Hospital porters foil a heist.", main.text(R.id.plot_text))
        assertTrue(main.text(R.id.cast_text).endsWith("Ray Dunn, Ivy Stone"))
        assertEquals(25, main.progress().progress)
        assertEquals(main.getString(R.string.button_resume), main.findViewById<View>(R.id.play_button).findViewById<TextView>(R.id.option_text).text.toString())
    }

    @Test
    fun tvShowDetailsShowTheRecentEpisode() {
        // A position in season 1, episode 2 makes that episode the recent one, so the play button
        // names it and its bar reads 50.
        bob("PUT", "history/tvshow/position/tt9100002/1/2/750")
        val main = openDetails { NavigationUtils.gotoTvShow(it, TvShow("tt9100002", "The Millers Next Door")) }
        assertEquals("A new family moves in.", main.text(R.id.plot_text))
        assertTrue(main.text(R.id.cast_text).endsWith("Kim Lee, Bo Hart"))
        // The season and episode are passed as strings to the format resource, so the expected
        // label matches the app's formatting.
        assertEquals(main.getString(R.string.button_play_episode, "1", "2"), main.findViewById<View>(R.id.play_button).findViewById<TextView>(R.id.option_text).text.toString())
        assertEquals(50, main.progress().progress)
    }

    @Test
    fun myListAddsAndRemovesOnTheServer() {
        val main = openDetails { NavigationUtils.gotoMovie(it, Movie("tt9000003", "Lunch Money 50/50")) }
        // Re-queries the server each time it is called; `before` records whatever state the
        // favourite starts in, so the test works either way.
        val onServer = { "tt9000003" in bob("GET", "favorite/movie") }
        val before = onServer()
        val button = main.findViewById<View>(R.id.my_list_button)
        val label = { button.findViewById<TextView>(R.id.option_text).text.toString() }
        val remove = main.getString(R.string.button_remove_from_my_list)
        assertEquals(before, label() == remove)
        button.performClick()
        // The label flips right after the click, before the server has answered, while the server
        // state is awaited below.
        assertEquals(!before, label() == remove)
        waitUntil { onServer() != before }
        button.performClick()
        // The second click puts the server back as it was, so other tests see the same favourites.
        waitUntil { onServer() == before }
    }

    @Test
    fun playAndPlayFromBeginningOpenThePlayer() {
        bob("PUT", "history/movie/position/tt9000004/1560")
        val main = openDetails { NavigationUtils.gotoMovie(it, Movie("tt9000004", "Night Shift Heroes")) }
        fun started(id: Int): Intent {
            main.findViewById<View>(id).performClick()
            // Each call clicks and takes the next started intent, checking that it targets the
            // movie player.
            return shadowOf(main).nextStartedActivity.also { assertEquals(MoviePlayerActivity::class.java.name, it.component?.className) }
        }
        // The defaults are the opposite of the expected values, so a missing extra fails the
        // check.
        assertFalse(started(R.id.play_button).getBooleanExtra("PLAY_FROM_BEGINNING_KEY", true))
        assertTrue(started(R.id.play_from_beginning_button).getBooleanExtra("PLAY_FROM_BEGINNING_KEY", false))
    }

    @Test
    fun trailerOpensItsLink() {
        val main = openDetails { NavigationUtils.gotoMovie(it, Movie("tt9000001", "Iron Harbor")) }
        main.findViewById<View>(R.id.trailer_button).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The trailer is sent as a VIEW intent for its link, not played inside the app.
        assertEquals("https://video.stub.test/trailer/tt9000001", intent.dataString)
    }

    @Test
    fun seasonsAndEpisodesMoveByDpadAndPlayAnEpisode() {
        // The stored position sits in season 2, episode 1, so season 2 is the one focused when the
        // episodes screen opens.
        bob("PUT", "history/tvshow/position/tt9100001/2/1/60")
        val controller = openHome { NavigationUtils.gotoTvShow(it, TvShow("tt9100001", "Harbour Precinct")) }
        val main = controller.get()
        waitUntil { main.findViewById<View>(R.id.episodes_button)?.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.episodes_button).performClick()
        // The episodes button sends MainActivity a new intent, delivered here to the same
        // activity.
        controller.newIntent(shadowOf(main).nextStartedActivity)
        val seasons = { main.findViewById<VerticalGridView>(R.id.seasons_recycler_view) }
        // Safe-call because the grid may not exist yet; the two seasons must be laid out and the
        // grid must have focus before keys are sent.
        waitUntil { seasons()?.childCount == 2 && seasons().hasFocus() }
        // The recent episode's season (2) is focused first; up goes to season 1, right to its episodes.
        main.remote(KeyEvent.KEYCODE_DPAD_UP, View.FOCUS_UP)
        assertTrue(seasons().getChildAt(0).hasFocus())
        // Each return to the screen reloads the show; the season focused by the D-pad keeps the focus.
        controller.pause().resume()
        // Waits 1.5 s of real time so the reload started by the resume can finish before focus is
        // checked.
        val reloaded = System.currentTimeMillis() + 1500
        waitUntil { System.currentTimeMillis() > reloaded }
        assertTrue(seasons().getChildAt(0).hasFocus())
        main.remote(KeyEvent.KEYCODE_DPAD_RIGHT, View.FOCUS_RIGHT)
        main.remote(KeyEvent.KEYCODE_DPAD_DOWN, View.FOCUS_DOWN)
        // Center has no direction, so it is only dispatched and selects the focused episode.
        main.remote(KeyEvent.KEYCODE_DPAD_CENTER)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(TvShowPlayerActivity::class.java.name, intent.component?.className)
        val episode = intent.getSerializableExtra("EPISODE_KEY") as TvShow.Episode
        // Right from season 1 lands on its first episode and down moves to the second, giving
        // season 1, episode 2.
        assertEquals(Pair(1, 2), Pair(episode.seasonNumber, episode.episodeNumber))
        // Back with an episode focused leaves for the show's details.
        main.remote(KeyEvent.KEYCODE_BACK)
        waitUntil { main.findViewById<View>(R.id.episodes_button)?.isShown == true }
    }
}
