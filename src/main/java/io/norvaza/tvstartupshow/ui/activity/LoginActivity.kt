/*
 * Shows the login screen: a version label, a title, and one login fragment chosen by build flavor.
 * onCreate reads the launching intent's M3U link, credentials and shouldLogin flag and builds
 * either the link form or the email form from them. The title is then set to match that form. Back
 * reaches the fragment only while its second input (EPG or password) is active; otherwise an exit
 * dialog appears.
 */
package io.norvaza.tvstartupshow.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import io.norvaza.data.entity.Credentials
import io.norvaza.tvstartupshow.BuildConfig
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.showHomeExitDialog
import io.norvaza.tvstartupshow.ui.activity.base.AbsActivity
import io.norvaza.tvstartupshow.ui.fragment.login.LoginEmailFragment
import io.norvaza.tvstartupshow.ui.fragment.login.LoginLinkFragment
import kotlinx.android.synthetic.main.activity_login.*

class LoginActivity : AbsActivity(R.layout.activity_login) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        handleIntent(intent)
    }

    private fun initViews() {
        val version = BuildConfig.VERSION_NAME
        version_text.text = getString(R.string.version, version)
    }

    private fun handleIntent(intent: Intent?) {
        // Only the startupshow flavor logs in with an M3U link
        val isLinkLogin = BuildConfig.FLAVOR.equals(STARTUPSHOW, ignoreCase = true)
        val m3uLink = intent?.getStringExtra(M3U_KEY)
        val credentials = intent?.getSerializableExtra(CREDENTIALS_KEY) as? Credentials
        // With no intent, every value is null or false. Credentials of any other type also become
        // null through the safe cast.
        val shouldLogin = intent?.getBooleanExtra(SHOULD_LOGIN_KEY, false) ?: false

        // Each form gets only the data it uses: the link fragment gets the M3U link, and the email
        // fragment gets the credentials.
        val fragment = if (isLinkLogin) LoginLinkFragment.create(
            m3uLink,
            shouldLogin
        ) else LoginEmailFragment.create(
            credentials,
            shouldLogin
        )
        setupFragment(fragment)
    }


    private fun setupFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(tv.apollogrouw.androidtv.R.id.fragment_container, fragment)
            .commit()
        // The title follows the fragment's class, and any other fragment leaves it blank.
        title_text.text = when (fragment) {
            is LoginLinkFragment -> {
                getString(R.string.m3u_title)
            }
            is LoginEmailFragment -> {
                getString(R.string.login_title)
            }
            else -> {
                ""
            }
        }
    }

    override fun onBackPressed() {
        // A fragment of neither login type ignores back entirely, so the activity stays open.
        supportFragmentManager.findFragmentById(tv.apollogrouw.androidtv.R.id.fragment_container).let { fragment ->
            (fragment as? LoginLinkFragment)?.let {
                if (it.inputPosition == LoginLinkFragment.InputPosition.EPG) {
                    it.onBackPressed()
                } else {
                    showHomeExitDialog(this@LoginActivity) { finish() }
                }
            }
            (fragment as? LoginEmailFragment)?.let {
                if (it.inputPosition == LoginEmailFragment.InputPosition.PASSWORD) {
                    it.onBackPressed()
                } else {
                    showHomeExitDialog(this@LoginActivity) { finish() }
                }
            }
        }
    }

    companion object {

        private const val M3U_KEY = "M3U_KEY"
        private const val CREDENTIALS_KEY = "CREDENTIALS_KEY"
        private const val SHOULD_LOGIN_KEY = "SHOULD_LOGIN_KEY"
        private const val STARTUPSHOW = "startupshow"

        /**
         * Every extra is written even when it is null or the default, and handleIntent reads them
         * back with the same keys. STARTUPSHOW is a flavor name, not an extra.
         */
        fun createIntent(
            context: Context,
            m3uLink: String? = null,
            credentials: Credentials? = null,
            shouldLogin: Boolean = false
        ): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                putExtra(M3U_KEY, m3uLink)
                putExtra(CREDENTIALS_KEY, credentials)
                putExtra(SHOULD_LOGIN_KEY, shouldLogin)
            }
        }
    }
}
