package io.norvaza.tvstartupshow.ui.fragment.search

import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.View
import android.view.ViewGroup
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSpeechRecognizer

/**
 * The search screen as the sidebar opens it, with bob logged in on the stub server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television")
class SearchTest {

    private fun openSearch(): MainActivity = openHome(NavigationUtils::gotoSearch).get()

    private fun MainActivity.type(text: String) = text.forEach { c ->
        (findViewById<KeyboardLayout>(R.id.keyboardLayout).buttons.first { it.key.value == "$c" }.getChildAt(0)).performClick()
    }

    private fun MainActivity.search(text: String) {
        findViewById<EditText>(R.id.search_edittext).setText(text)
        findViewById<View>(R.id.search_button).performClick()
    }

    private fun RecyclerView.titles() = (adapter as AbsSimpleAdapter<*, *>).data.map { (it as Identifiable).title }

    /** The titles in the current tab's grid, once it shows some. */
    private fun MainActivity.results(): List<String> {
        waitUntil { findViewById<RecyclerView>(R.id.recycler_view)?.titles()?.isNotEmpty() == true }
        return findViewById<RecyclerView>(R.id.recycler_view).titles()
    }

    private fun MainActivity.openedFragment() =
        (shadowOf(this).nextStartedActivity.getSerializableExtra("KEY_FRAGMENT_BUILDER") as MainActivity.FragmentBuilder).build()

    @Test
    fun typingGivesHintsAndAHintOpensItsItem() {
        val main = openSearch()
        main.type("nig")
        val hints = main.findViewById<RecyclerView>(R.id.hints_container)
        waitUntil { hints.titles() == listOf("Night Shift Heroes") }
        hints.getChildAt(0).performClick()
        assertTrue(main.openedFragment() is MovieDetailsFragment)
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
    fun voiceInputSearches() {
        val main = openSearch()
        shadowOf(main.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val service = ComponentName(main, RecognitionService::class.java)
        shadowOf(main.packageManager).addServiceIfNotPresent(service)
        shadowOf(main.packageManager).addIntentFilterForService(service, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        (main.findViewById<KeyboardLayout>(R.id.keyboardLayout).buttons.first { it.key.type == Key.Type.Voice } as ViewGroup)
            .getChildAt(0).performClick()
        val recognizer = shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        recognizer.triggerOnReadyForSpeech(Bundle())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        recognizer.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("harbor"))
        })
        assertEquals("harbor", main.findViewById<EditText>(R.id.search_edittext).text.toString())
        assertEquals(listOf("Iron Harbor"), main.results())
    }
}
