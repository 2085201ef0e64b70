/*
 * Turns a link from the intent data into an M3U link, with login and password parsed from it. It
 * opens login with shouldLogin set and finishes at once, even when there is no data.
 */
package io.norvaza.tvstartupshow.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.norvaza.core.datasource.parser.CredentialsParser
import io.norvaza.data.entity.Credentials
import io.norvaza.tvstartupshow.objects.NavigationUtils

class SchemeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
        finish()
    }

    private fun handleIntent(intent: Intent) = intent.data?.toString()?.let { link ->
        val m3uLink = link.substringAfter(HTTP_PREFIX)
        val credentials = Credentials(
                CredentialsParser.parseLogin(m3uLink)?: "",
                CredentialsParser.parsePassword(m3uLink) ?: ""
        )
        NavigationUtils.gotoLogin(this, m3uLink, credentials, true)
    }

    companion object {
        private const val HTTP_PREFIX = "https/"
    }
}
