/*
 * Checks that a custom-scheme link opens SchemeActivity, which finishes at once and passes the
 * link on to LoginActivity, and that the login then reaches MainActivity against the stub server.
 */
package io.norvaza.tvstartupshow.ui.activity

import android.content.Intent
import android.net.Uri
import io.norvaza.testing.StubServer
import io.norvaza.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SchemeActivityTest {

    @Test
    fun deepLinkLogsIn() {
        // The stub server must be running before LoginActivity starts, because the login this link
        // starts needs a server to answer it.
        StubServer.start()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("norvaza://https/api.stub.test/get/m3u/alice/alice123"))
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)
        // Resolving through the package manager shows that the manifest's intent filter matches
        // this link.
        assertEquals(SchemeActivity::class.java.name, handler?.activityInfo?.name)

        val scheme = Robolectric.buildActivity(SchemeActivity::class.java, link).setup().get()
        assertTrue(scheme.isFinishing)
        // Robolectric records started activities but does not launch them, so the intent
        // SchemeActivity sent is built into a LoginActivity here by hand.
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(scheme).nextStartedActivity).setup().get()
        waitUntil { shadowOf(login).nextStartedActivity?.component?.className == MainActivity::class.java.name }
    }
}
