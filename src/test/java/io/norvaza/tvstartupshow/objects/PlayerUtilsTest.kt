/*
 * Drives PlayerUtils.play end to end under Robolectric, from a plain launcher activity to the
 * player screen it starts. Before each test, logIn starts the stub server, logs in and waits for
 * SUCCESS, so every play below runs with a session. After each play, started() builds the activity
 * from the intent the launcher recorded. Helpers then find the player fragment in player_container
 * and read its view models through the same factory the screens use. What was saved is checked by
 * polling fresh recents or details view models with waitUntil until the server returns it. The VOD
 * player type set through SettingsViewModel before a play decides whether the ExoPlayer-side
 * PlayerViewModel or VlcPlayerViewModel is read.
 */
package io.norvaza.tvstartupshow.objects

import android.app.Activity
import android.os.Looper
import android.view.KeyEvent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.norvaza.core.player.managers.VlcPlayerManager
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.viewmodel.LoginViewModel
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.details.DetailsTvShowViewModel
import io.norvaza.core.viewmodel.player.PlayerViewModel
import io.norvaza.core.viewmodel.player.VlcPlayerViewModel
import io.norvaza.core.viewmodel.recent.AbsRecentViewModel
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel
import io.norvaza.core.viewmodel.recent.RecentMovieViewModel
import io.norvaza.core.viewmodel.recent.RecentSportEventViewModel
import io.norvaza.core.viewmodel.update.history.SaveHistoryMovieViewModel
import io.norvaza.data.entity.Credentials
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.LiveTvPlayObject
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.SubtitlesIdentity
import io.norvaza.data.entity.TvShow
import io.norvaza.data.enumes.PlayerType
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.testing.StubServer
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.di.injector.AppInjector
import io.norvaza.tvstartupshow.ui.fragment.base.AbsFragment
import io.norvaza.tvstartupshow.ui.fragment.player.AbsPlayerFragment
import io.norvaza.tvstartupshow.ui.fragment.player.vlc.AbsVlcPlayerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.videolan.libvlc.MediaPlayer
import java.time.Duration

/**
 * Playback as the screens start it, with bob logged in on the stub server: what the player was
 * given, and what was saved there.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerUtilsTest {

    /**
     * The Robolectric application, used for string resources and to read the service URL for
     * login.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Base of the served VOD URLs; expected URIs append a type path, e.g. movie tt9000002 gives
     * "$media/movie/tt9000002.ts".
     */
    private val media = "https://api.stub.test/media"
    /**
     * Folder of the served subtitle files for the pilot episode of tt9100001; the test expects
     * en.srt and es.srt under it, in that order.
     */
    private val subs = "https://api.stub.test/subs/tvshow/tt9100001/1/1"
    /**
     * Activity that play is called from; its shadow records each started intent, and started()
     * consumes them one at a time.
     */
    private lateinit var launcher: Activity

    /**
     * An empty AbsFragment exists only so AppInjector can inject it, which gives the test the
     * app's own view model factory. The value is lazy, so injection happens on first use in logIn.
     */
    private val factory by lazy {
        object : AbsFragment(0) {
            override fun initViewModels() = Unit
            override fun initViews() = Unit
        }.also { AppInjector.appComponent.inject(it) }.appViewModelFactory
    }

    /**
     * Calls the factory directly, outside any ViewModelStore, so each call returns its own
     * instance; polling loops rely on this to re-read fresh data.
     */
    private fun <T : ViewModel> viewModel(type: Class<T>) = factory.create(type)

    @Before
    fun logIn() {
        // The stub must be up before login, since login calls the service URL.
        StubServer.start()
        val login = viewModel(LoginViewModel::class.java)
        login.login(app.getString(R.string.service_url), Credentials("bob", "bob123"))
        // Login is asynchronous; every test needs the logged-in session for history, recents and
        // subtitles.
        waitUntil { login.loginLiveData.value?.state == State.SUCCESS }
        // setup() takes the launcher through create, start and resume so it can start activities.
        launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Reads the next intent the launcher started, loads its component class by name and builds
     * that activity with the same intent. It then idles the main looper so posted work, such as
     * the player fragment transaction, runs. Call it once per play; with no pending intent,
     * intent.component throws.
     */
    private fun started(): ActivityController<AppCompatActivity> {
        val intent = shadowOf(launcher).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        return Robolectric.buildActivity(type, intent).setup().also { idle() }
    }

    /**
     * Runs every main-looper task that is due now, without advancing the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Null before the fragment transaction has run, or if the container holds something other than
     * an AbsPlayerFragment.
     */
    private fun AppCompatActivity.player() = supportFragmentManager.findFragmentById(R.id.player_container) as? AbsPlayerFragment

    /**
     * Scoped to the player fragment, so it returns the same instance the fragment uses; null when
     * there is no player fragment.
     */
    private fun <T : ViewModel> AppCompatActivity.playerModel(type: Class<T>) = player()?.let { ViewModelProvider(it, factory)[type] }

    /**
     * URI of the media item currently set on PlayerViewModel's player; null before one is set or
     * when no player fragment is found.
     */
    private fun AppCompatActivity.given() =
        playerModel(PlayerViewModel::class.java)?.player?.currentMediaItem?.playbackProperties?.uri?.toString()

    private fun AppCompatActivity.click(id: Int) = findViewById<android.view.View>(id).performClick()

    /**
     * Null when the latest dialog is not an AlertDialog or has no title view.
     */
    private fun dialogTitle() = (ShadowDialog.getLatestDialog() as? AlertDialog)
        ?.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString()

    /**
     * Triggers getRecent on a new view model, polls until SUCCESS and returns the list; it throws
     * if the data is null.
     */
    private fun <T : Identifiable> recent(type: Class<out AbsRecentViewModel<T>>): List<T> {
        val recent = viewModel(type).apply { getRecent() }
        waitUntil { recent.resultLiveData.value?.state == State.SUCCESS }
        return recent.resultLiveData.value!!.data!!
    }

    @Test
    fun playsMovieFromDetailsThenFromTheBeginningAndSavesOnExit() {
        // 98 minutes long; the saved progress of 600 000 ms is 10 minutes, where the resumed
        // playback must start.
        val movie = Movie("tt9000002", "The Quiet Orchard", duration = 98 * 60_000L, progress = 600_000L)
        viewModel(SaveHistoryMovieViewModel::class.java).saveHistory(movie)
        // Confirms the server returns the saved 600 000 before play, so resuming has a position to
        // read.
        waitUntil { recent(RecentMovieViewModel::class.java).find { it.id == movie.id }?.progress == 600_000L }

        // With no third argument, playback resumes at the saved progress; with true at the next
        // play, it starts at 0.
        PlayerUtils.play(launcher, movie)
        val resumed = started()
        waitUntil { resumed.get().given() == "$media/movie/tt9000002.ts" }
        assertEquals(600_000L, resumed.get().playerModel(PlayerViewModel::class.java)?.currentPosition)
        // Ends the first screen fully so the second play builds a new one.
        resumed.pause().stop().destroy()

        PlayerUtils.play(launcher, movie, true)
        val fromStart = started()
        waitUntil { fromStart.get().given() == "$media/movie/tt9000002.ts" }
        assertEquals(0L, fromStart.get().playerModel(PlayerViewModel::class.java)?.currentPosition)
        // Leaving saves the position on the way out (onPause), before the screen is gone.
        fromStart.get().finish()
        fromStart.pause()
        // The restarted run left at 0 overwrites the earlier 600 000, which shows the save took
        // the new position.
        waitUntil { recent(RecentMovieViewModel::class.java).find { it.id == movie.id }?.progress == 0L }
        fromStart.stop().destroy()
    }

    @Test
    fun playsEpisodesNextPreviousAndAsksAfterThreeAutomaticAdvances() {
        // The expected URL path is the episode's two numbers, so this pilot plays
        // tvshow/tt9100001/1/1.ts.
        PlayerUtils.play(launcher, TvShow.Episode("Pilot", 1, 1, tvShowTitle = "Harbour Precinct", tvShowId = "tt9100001"))
        val activity = started().get()
        val episode = { path: String -> waitUntil { activity.given() == "$media/tvshow/tt9100001/$path.ts" } }
        episode("1/1")
        // next and previous move one episode: 1/1 to 1/2 and back to 1/1.
        activity.click(R.id.next)
        episode("1/2")
        activity.click(R.id.previous)
        episode("1/1")
        // onEnded stands for playback finishing; the first two automatic advances go straight on,
        // 1/1 to 1/2 to 1/3.
        activity.player()!!.onEnded()
        episode("1/2")
        activity.player()!!.onEnded()
        episode("1/3")
        // The third automatic advance asks first instead of playing; the question names the show
        // title.
        activity.player()!!.onEnded()
        assertEquals("Continue watching Harbour Precinct?", dialogTitle())
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Confirming plays on, and the episode after 1/3 is 2/1.
        episode("2/1")
    }

    /** The SPU track id that the VLC screen's libVLC player was last given. */
    private fun AppCompatActivity.spuTrack() = VlcPlayerManager::class.java.getDeclaredField("mediaPlayer").apply { isAccessible = true }
        .get(playerModel(VlcPlayerViewModel::class.java)!!.vlcPlayerManager).let { (it as MediaPlayer).spuTrack }

    /**
     * Either player lists the served SRT files as tracks after one "Off" entry (libVLC's own
     * "Disable" track is left out), turns the chosen one on, and keeps it for the show.
     */
    @Test
    fun sideLoadsServedSubtitlesAndRemembersTheChosenTrack() {
        val pilot = TvShow.Episode("Pilot", 1, 1, tvShowTitle = "Harbour Precinct", tvShowId = "tt9100001")
        // One details view model is reused; each update re-requests the show so the saved default
        // subtitles can be polled.
        val saved = viewModel(DetailsTvShowViewModel::class.java)
        // subtitlesIndex 1 is the second served file, Spanish, which is row 2 in the dialog
        // because row 0 is Off.
        val pick = SubtitlesIdentity(1, "Spanish")
        // Runs the whole scenario once per VOD player type.
        for (type in listOf(PlayerType.EXO, PlayerType.VLC)) {
            // Set before play so PlayerUtils opens the screen for this type.
            viewModel(SettingsViewModel::class.java).vodPlayerType = type
            // The playable, the track names and the chosen index, from the player's own view model.
            fun AppCompatActivity.tracks() = (if (type == PlayerType.VLC) playerModel(VlcPlayerViewModel::class.java)!!
                .run { Triple(playable, getSubtitles(), getSubtitlesIndex()) }
                else playerModel(PlayerViewModel::class.java)!!.run { Triple(playable, getSubtitles(), getSubtitlesIndex()) })
            PlayerUtils.play(launcher, pilot)
            val first = started()
            // The subtitle names fill in after the playable loads, so the test waits for both the
            // fragment and a non-empty list.
            waitUntil { first.get().player() != null && first.get().tracks().second.isNotEmpty() }
            assertEquals(listOf("$subs/en.srt", "$subs/es.srt"), (first.get().tracks().first as TvShow.Episode).subtitlesList.map { it.url })
            assertEquals(listOf("English", "Spanish"), first.get().tracks().second)
            // Off, then Spanish; libVLC's ids are -1 for its "Disable" track and 2 for the second slave.
            for ((row, id) in listOf(0 to -1, pick.subtitlesIndex + 1 to 2)) {
                // The dialog is reopened for each pick, and its rows are checked before clicking.
                first.get().click(R.id.subtitles_icon_text)
                val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
                assertEquals(listOf("Off", "English", "Spanish"), (0 until choices.count).map { choices.getItemAtPosition(it).toString() })
                shadowOf(choices).performItemClick(row)
                // On VLC the pick is checked on libVLC's player itself; on EXO only the saved
                // result below is checked.
                if (type == PlayerType.VLC) assertEquals(id, first.get().spuTrack())
            }
            // Each poll re-requests the show, then idles so the result can post to itemLiveData
            // before it is compared.
            waitUntil {
                saved.update("tt9100001", false)
                idle()
                saved.itemLiveData.value?.data?.defaultSubtitles == pick
            }
            first.pause().stop().destroy()

            PlayerUtils.play(launcher, pilot)
            val again = started().get()
            // The new screen starts with the saved index selected, with no click.
            waitUntil { again.player() != null && again.tracks().third == pick.subtitlesIndex }
        }
    }

    @Test
    fun playsSportEventAndSavesOnPause() {
        // Sport events play from event/<id>.ts.
        PlayerUtils.play(launcher, SportEvent("ev1", "Cup Final: Reds vs Blues"))
        val activity = started().get()
        waitUntil { activity.given() == "$media/event/ev1.ts" }
        // Pausing saves the event, which makes ev1 appear among recent sport events.
        activity.click(R.id.play_pause)
        waitUntil { recent(RecentSportEventViewModel::class.java).any { it.id == "ev1" } }
    }

    @Test
    fun watchesLiveChannelZapsShowsNowNextAndAddsToRecents() {
        val channels = listOf(LiveTv("ch1", "News 1"), LiveTv("ch2", "World News"))
        // Starts on list index 0, ch1; the other channels in the list are reachable by zapping.
        // Live URLs come from /live/<id>.m3u8, not the media base.
        PlayerUtils.play(launcher, LiveTvPlayObject(channels, 0), true)
        val activity = started().get()
        waitUntil { activity.given() == "https://api.stub.test/live/ch1.m3u8" }
        // The guide text arrives after the channel starts, beginning with "Now: ".
        waitUntil { activity.findViewById<TextView>(R.id.subtitle_text).text.startsWith("Now: ") }
        // DPAD_UP zaps to the next channel in the list, ch2.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, null)
        waitUntil { activity.given() == "https://api.stub.test/live/ch2.m3u8" }
        // Each channel watched is added to recents.
        waitUntil { recent(RecentLiveTvViewModel::class.java).map { it.id }.containsAll(listOf("ch1", "ch2")) }
    }

    @Test
    fun sleepTimerWarnsAMinuteBeforeAndThenLeaves() {
        PlayerUtils.play(launcher, SportEvent("ev2", "City Derby"))
        val activity = started().get()
        activity.click(R.id.timer_icon_text)
        // Picks row 1 of the sleep timer choices.
        shadowOf((ShadowDialog.getLatestDialog() as AlertDialog).listView).performItemClick(1)
        // The warning is up after 14 minutes of looper time, so row 1 is a 15-minute timer warned
        // one minute before it ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14))
        assertEquals(app.getString(R.string.player_timer_sleep_soon), dialogTitle())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        // At 15 minutes the screen finishes itself.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun brokenLinkShowsThePlayerError() {
        // The stub does not serve tt9000005, so the player shows its source error dialog.
        PlayerUtils.play(launcher, Movie("tt9000005", "Broken Reel"))
        started().get()
        waitUntil { dialogTitle() == app.getString(R.string.player_error_source) }
    }

    @Test
    fun playsWithVlcWhenChosenInSettings() {
        // Both types are set, so the movie and the live channel below both open on VLC.
        viewModel(SettingsViewModel::class.java).apply {
            vodPlayerType = PlayerType.VLC
            liveTvPlayerType = PlayerType.VLC
        }
        PlayerUtils.play(launcher, Movie("tt9000001", "Iron Harbor"))
        val movie = started().get()
        assertTrue(movie.player() is AbsVlcPlayerFragment)
        val model = movie.playerModel(VlcPlayerViewModel::class.java)!!
        // Waits until libVLC reports playback.
        waitUntil { model.vlcPlayerManager.isPlaying }
        assertEquals("$media/movie/tt9000001.ts", model.playable?.mediaUrl)

        PlayerUtils.play(launcher, LiveTvPlayObject(listOf(LiveTv("ch3", "Sport Arena")), 0), true)
        val live = started().get().playerModel(VlcPlayerViewModel::class.java)!!
        waitUntil { live.playable?.mediaUrl == "https://api.stub.test/live/ch3.m3u8" }

        // The VLC screen shows the same source error title as the ExoPlayer one.
        PlayerUtils.play(launcher, Movie("tt9000005", "Broken Reel"))
        started().get()
        waitUntil { dialogTitle() == app.getString(R.string.player_error_source) }
    }
}
