/*
 * Tests the search screen: on-screen typing and hints, result tabs, the nothing-found dialog,
 * encoded special characters, answer ordering and voice input. Helpers type one keyboard key per
 * character, set the field and press search, switch tabs, and read titles straight from each grid
 * adapter's data. A hint or result opens its item through the FragmentBuilder extra of a started
 * MainActivity intent, which openedFragment rebuilds to check its type. The ordering test holds
 * background answers on a blocked single-thread executor, so an older answer arrives after a newer
 * one.
 */
package io.norvaza.tvstartupshow.ui.fragment.search

import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.activity.openHome
import io.norvaza.tvstartupshow.ui.fragment.details.MovieDetailsFragment
import io.norvaza.tvstartupshow.ui.keyboard.Key
import io.norvaza.tvstartupshow.ui.keyboard.KeyboardLayout
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The search screen as the sidebar opens it, with bob logged in on the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SearchTest {

    private fun openSearch(): MainActivity = openHome(NavigationUtils::gotoSearch).get()

    /**
     * Looks up the button whose key value equals the character; first throws if none does, so only
     * characters on the layout can be typed.
     */
    private fun MainActivity.type(text: String) = text.forEach { c ->
        (findViewById<KeyboardLayout>(R.id.keyboardLayout).buttons.first { it.key.value == "$c" }.getChildAt(0)).performClick()
    }

    private fun MainActivity.search(text: String) {
        findViewById<EditText>(R.id.search_edittext).setText(text)
        findViewById<View>(R.id.search_button).performClick()
    }

    /** Opens a result tab; the new grid takes the place of the old one once the looper runs. */
    private fun MainActivity.tab(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Titles come from the adapter's data rather than laid-out children, so items scrolled off
     * screen count too.
     */
    private fun RecyclerView.titles() = (adapter as AbsSimpleAdapter<*, *>).data.map { (it as Identifiable).title }

    /** The titles in the current tab's grid, once it shows some. */
    private fun MainActivity.results(): List<String> {
        // findViewById may give null while a tab's grid is being swapped; the safe calls keep the
        // wait going until then.
        waitUntil { findViewById<RecyclerView>(R.id.recycler_view)?.titles()?.isNotEmpty() == true }
        return findViewById<RecyclerView>(R.id.recycler_view).titles()
    }

    /** The showing "Nothing found." dialog, looked for among all shown ones: the update offer may have come after it. */
    private fun MainActivity.nothingFoundDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().firstOrNull {
        it.isShowing && it.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)?.text?.toString() == getString(R.string.search_nothing_found)
    }

    private fun MainActivity.nothingFound() = nothingFoundDialog() != null

    /**
     * nextStartedActivity removes the intent it returns, so each call reads a different start.
     */
    private fun MainActivity.openedFragment() =
        (shadowOf(this).nextStartedActivity.getSerializableExtra("KEY_FRAGMENT_BUILDER") as MainActivity.FragmentBuilder).build()

    @Test
    fun typingGivesHintsAndAHintOpensItsItem() {
        val main = openSearch()
        main.type("nig")
        val hints = main.findViewById<RecyclerView>(R.id.hints_container)
        // "nig" narrows the hints to a single title.
        waitUntil { hints.titles() == listOf("Night Shift Heroes") }
        hints.getChildAt(0).performClick()
        assertTrue(main.openedFragment() is MovieDetailsFragment)
    }

    @Test
    fun heldBackspaceRemovesAtTheKeyboardsPaceNotTheRemotesRepeats() {
        val main = openSearch()
        main.type("iron")
        val backspace = main.findViewById<KeyboardLayout>(R.id.keyboardLayout).buttons.first { it.key.type == Key.Type.Remove }.getChildAt(0)
        val now = SystemClock.uptimeMillis()
        (0..3).forEach { backspace.dispatchKeyEvent(KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, it)) }
        assertEquals("iro", main.findViewById<EditText>(R.id.search_edittext).text.toString())
    }

    @Test
    fun searchFillsEachTabAndAnEmptyResultSaysSo() {
        val main = openSearch()
        // "r" is chosen because each tab has a result containing it.
        main.search("r")
        assertTrue("Iron Harbor" in main.results())
        main.tab(R.id.tvshows_button)
        assertTrue("Harbour Precinct" in main.results())
        main.tab(R.id.sportevents_button)
        assertTrue("Grass Court Semi-final" in main.results())
        main.tab(R.id.livetv_button)
        assertTrue("Kids Corner" in main.results())
        main.search("zzz")
        // An empty result raises the dialog asynchronously.
        waitUntil { main.nothingFound() }
    }

    @Test
    fun backFromAHintShowsNoEarlierEmptyResultAgain() {
        val controller = openHome(NavigationUtils::gotoSearch)
        val main = controller.get()
        main.search("zq")
        waitUntil { main.nothingFound() }
        main.nothingFoundDialog()!!.dismiss()
        main.findViewById<EditText>(R.id.search_edittext).setText("ni")
        val hints = main.findViewById<RecyclerView>(R.id.hints_container)
        waitUntil { hints.titles() == listOf("Night Shift Heroes") }
        hints.getChildAt(0).performClick()
        // The hint starts MainActivity again; handing that intent to the same activity opens the
        // details on top of the search.
        controller.newIntent(shadowOf(main).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Going back to the search must not raise the earlier empty result's dialog again.
        assertFalse(main.nothingFound())
    }

    @Test
    fun aResultOpensItsItem() {
        val main = openSearch()
        main.search("harbor")
        assertEquals(listOf("Iron Harbor"), main.results())
        main.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        assertTrue(main.openedFragment() is MovieDetailsFragment)
    }

    @Test
    fun specialCharactersAreSentEncoded() {
        val main = openSearch()
        // The dot is dropped: "50/50." finds the title that ends in 50/50.
        main.search("50/50.")
        assertEquals(listOf("Lunch Money 50/50"), main.results())
        main.tab(R.id.sportevents_button)
        // "%" must be sent encoded for the server to match the title.
        main.search("100%")
        waitUntil { main.findViewById<RecyclerView>(R.id.recycler_view).titles() == listOf("City Derby: 100% Sold Out") }
    }

    @Test
    fun anOlderAnswerDoesNotReplaceANewerOne() {
        val main = openSearch()
        main.search("50/50.")
        // Waits for the first answer so that the only request later held is the one the tab
        // starts.
        main.results()
        // The sport-events tab asks again for "50/50." as it opens; those answers are held until
        // the newer search for "100%" and its hints have been answered.
        val gate = CountDownLatch(1)
        val held = Executors.newSingleThreadExecutor().apply { execute { gate.await() } }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.from(held) }
        // The handler is set only while the tab opens; the later search and its hints use the
        // normal io scheduler.
        try { main.tab(R.id.sportevents_button) } finally { RxJavaPlugins.setIoSchedulerHandler(null) }
        main.search("100%")
        val derby = listOf("City Derby: 100% Sold Out")
        val hints = main.findViewById<RecyclerView>(R.id.hints_container)
        // The newer answers must be showing in both the grid and the hints before the held ones
        // are let through.
        waitUntil { main.findViewById<RecyclerView>(R.id.recycler_view).titles() == derby && hints.titles() == derby }
        gate.countDown()
        held.shutdown()
        // Releasing the gate runs the held requests; idle then delivers their main-thread part,
        // which must change nothing.
        held.awaitTermination(15, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(derby, main.findViewById<RecyclerView>(R.id.recycler_view).titles())
        assertEquals(derby, hints.titles())
        assertFalse(main.nothingFound())
    }

    @Test
    fun voiceInputSearches() {
        val main = openSearch()
        // Granting the permission and registering a recognition service lets the keyboard create a
        // SpeechRecognizer.
        shadowOf(main.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val service = ComponentName(main, RecognitionService::class.java)
        shadowOf(main.packageManager).addServiceIfNotPresent(service)
        shadowOf(main.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        main.findViewById<KeyboardLayout>(R.id.keyboardLayout).buttons.first { it.key.type == Key.Type.Voice }
            .getChildAt(0).performClick()
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnReadyForSpeech(Bundle())
        // Ready-for-speech shows a listening dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        recognizer.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("harbor"))
        })
        // The recognised text is written into the field and a search is run for it.
        assertEquals("harbor", main.findViewById<EditText>(R.id.search_edittext).text.toString())
        assertEquals(listOf("Iron Harbor"), main.results())
    }
}
