/*
 * Checks that shared links and deep links lead back to their items. shared() captures the text of
 * the chooser that share starts, and open() feeds a VIEW intent to handleShareIntent and keeps the
 * DeepLink it yields. After logIn, DeepLinkViewModel loads the movie and the show from the stub
 * server. Episode links and playlist-login links are checked for what they parse to.
 */
package io.norvaza.core.utils

import android.content.Intent
import android.net.Uri
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.utils.DeepLinkUtils.DeepLink
import io.norvaza.core.viewmodel.DeepLinkViewModel
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.TvShow
import io.norvaza.testing.appViewModel
import io.norvaza.testing.logIn
import io.norvaza.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShareUtilsTest {

    private val app = RuntimeEnvironment.getApplication()

    /** What a receiver of [link] gets from handleShareIntent. */
    private fun open(link: String): DeepLink? {
        // If the callback has not run by the time handleShareIntent returns, null comes back and
        // the caller's cast fails the test.
        var result: DeepLink? = null
        ShareUtils.handleShareIntent(app, Intent(Intent.ACTION_VIEW, Uri.parse(link))) { result = it }
        return result
    }

    /** The text the chooser offers for [item]. */
    private fun shared(item: Movie): String {
        ShareUtils.share(app, item)
        // Robolectric records the chooser instead of showing it; its EXTRA_INTENT holds the send
        // intent with the link as its text.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun sharedLinksOpenTheirItems() {
        logIn("bob")
        val deepLinks = appViewModel(DeepLinkViewModel::class.java)

        val link = shared(Movie("tt9000001", "Iron Harbor", imageUrl = "https://api.stub.test/img/tt9000001-poster.png"))
        // The shared link points at its own host, and the share text is carried in the st query
        // parameter.
        assertEquals("links.example", Uri.parse(link).host)
        assertEquals("Watch the movie Iron Harbor with me", Uri.parse(link).getQueryParameter("st"))
        val movie = open(link) as DeepLink.Movie
        // Loading by the id parsed from the link checks the parsing and the loading together.
        deepLinks.updateMovie(movie.movieId, true)
        waitUntil { deepLinks.movieLiveData.value?.state == State.SUCCESS }
        assertEquals("Iron Harbor", deepLinks.movieLiveData.value!!.data!!.title)

        val show = open("norvaza://tvshow/tt9100001") as DeepLink.TvShow
        deepLinks.updateTvShow(show.tvShowId, true)
        waitUntil { deepLinks.tvShowLiveData.value?.state == State.SUCCESS }
        assertEquals("Harbour Precinct", deepLinks.tvShowLiveData.value!!.data!!.title)

        // Episode links are built from the item rather than typed, then opened again to check that
        // show id, season 1 and episode 2 survive as strings.
        val episodeLink = DeepLinkUtils.parseItem(TvShow.Episode("Pilot", 1, 2, tvShowTitle = "Harbour Precinct", tvShowId = "tt9100001"))!!
        val episode = open(episodeLink.createDeepLink(app).toString()) as DeepLink.Episode
        assertEquals(listOf("tt9100001", "1", "2"), listOf(episode.tvShowId, episode.seasonIndex, episode.episodeIndex))

        // A playlist URL after the https path segment becomes a login, with the user and password
        // taken from its path.
        val login = open("norvaza://https/api.stub.test/get/m3u/alice/alice123") as DeepLink.Login
        assertEquals(listOf("alice", "alice123"), listOf(login.login, login.password))
    }
}
