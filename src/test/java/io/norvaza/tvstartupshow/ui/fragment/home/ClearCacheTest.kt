/*
 * Logs in through LoginActivity, opens settings from the sidebar, fills the database with
 * downloaded, downloading and only-cached rows, and presses the clear-cache button. It then checks
 * that the user is logged out and sent to LoginActivity, and that only the rows tied to a download
 * survive. Database writes and reads run on the io scheduler and block the test thread, so each
 * assertion sees finished data.
 */
package io.norvaza.tvstartupshow.ui.fragment.home

import android.content.Intent
import android.widget.Button
import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.di.module.DataBaseModule
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.Downloadable.Status
import io.norvaza.testing.StubServer
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.activity.LoginActivity
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.widget.sidebar.Sidebar
import io.reactivex.schedulers.Schedulers
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ClearCacheTest {

    @Test
    fun clearCacheLogsOut() {
        StubServer.start()
        val app = RuntimeEnvironment.getApplication()
        // With credentials and `shouldLogin` set, LoginActivity logs in by itself when created,
        // with no input needed.
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            LoginActivity.createIntent(app, credentials = Credentials("bob", "bob123"), shouldLogin = true)).setup().get()
        var started: Intent? = null
        // `nextStartedActivity` removes the intent it returns, so it is kept in `started` on the
        // poll that finds it.
        waitUntil { shadowOf(login).nextStartedActivity?.also { started = it } != null }
        val home = Robolectric.buildActivity(MainActivity::class.java, started).setup()
        // Sidebar PROFILE: MainActivity reopens itself (single top) with the settings.
        home.get().findViewById<Sidebar>(R.id.side_bar).onClick(Sidebar.Button.PROFILE)
        home.newIntent(shadowOf(home.get()).nextStartedActivity)
        // The button is null until the settings layout is in place.
        waitUntil { home.get().findViewById<Button>(R.id.cache_button) != null }
        val settings = home.get()
        // A finished and an unfinished download of each kind, and a movie that is only cached.
        val db = DataBaseModule().provideDb(app)
        // Every episode is in season 1 of show `tt100`; its number `n` is also its download id, so
        // each is tied to a download.
        fun episode(n: Int, status: Status) = TvShow.Episode("E$n", 1, n, date = Date(0), tvShowTitle = "S", tvShowId = "tt100", downloadId = n.toLong(), status = status)
        // Movies `done` and `loading` have a download (succeeded and in progress); `cached` has
        // none. The inserts run in order through `andThen`, and `blockingAwait` holds the test
        // until all of them are written.
        db.movieDao().insert(Movie("done", "done", downloadId = 1, status = Status.SUCCESS), Movie("loading", "loading", downloadId = 2, status = Status.IN_PROGRESS), Movie("cached", "cached"))
            .andThen(db.tvShowDao().insert(TvShow("tt100", "S")))
            .andThen(db.tvShowDao().insertEpisodes(episode(1, Status.SUCCESS), episode(2, Status.PENDING)))
            .subscribeOn(Schedulers.io()).blockingAwait()
        settings.findViewById<Button>(R.id.cache_button).performClick()

        // The click starts LoginActivity and finishes settings at once; the data clearing is
        // checked afterwards.
        assertEquals(LoginActivity::class.java.name, shadowOf(settings).nextStartedActivity.component?.className)
        assertTrue(settings.isFinishing)
        val preferences = SharedPreferenceUtil(app)
        // A null stored token means the session was cleared.
        waitUntil { preferences.loadObject("TOKEN_ID", String::class.java) == null }
        // The cached movie goes; both downloads of each kind stay, so they can still be tracked.
        waitUntil {
            // Both downloaded movies stay, whatever their status, while the cached one is removed;
            // the show still has its two episodes with downloads.
            db.movieDao().getAll().subscribeOn(Schedulers.io()).blockingGet().map { it.id }.toSet() == setOf("done", "loading") &&
                db.tvShowDao().getDownloaded().subscribeOn(Schedulers.io()).blockingGet().size == 2
        }
    }
}
