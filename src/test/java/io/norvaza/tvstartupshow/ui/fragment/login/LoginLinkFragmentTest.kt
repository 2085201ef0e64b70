/*
 * Checks that LoginLinkFragment tells a service link from a plain playlist. A link in the stub's
 * get/m3u form, given here without a scheme, logs in and starts MainActivity. A playlist URL
 * starts LinkActivity instead. submit builds LoginActivity and replaces its fragment_container
 * with the fragment made from the link, then lets the test poll for the started activity.
 */
package io.norvaza.tvstartupshow.ui.fragment.login

import io.norvaza.testing.StubServer
import io.norvaza.testing.waitUntil
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.activity.LinkActivity
import io.norvaza.tvstartupshow.ui.activity.LoginActivity
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginLinkFragmentTest {

    /** The login screen as the link flavor builds it, with the link given and submitted. */
    private fun submit(link: String) = Robolectric
        .buildActivity(LoginActivity::class.java, LoginActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        .also {
            // commitNow applies the replacement before submit returns, so the fragment has its
            // link when the test starts polling.
            it.supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, LoginLinkFragment.create(link, true)).commitNow()
        }

    @Test
    fun logsInWithServiceLinkElseLoadsPlaylist() {
        StubServer.start()
        val service = submit("api.stub.test/get/m3u/alice/alice123")
        // The login answer is asynchronous; the check stays false while nothing has been started.
        waitUntil { shadowOf(service).nextStartedActivity?.component?.className == MainActivity::class.java.name }

        val playlist = submit("https://api.stub.test/playlist.m3u")
        waitUntil { shadowOf(playlist).nextStartedActivity?.component?.className == LinkActivity::class.java.name }
    }
}
