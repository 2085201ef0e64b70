/*
 * A splash screen that adds nothing to AbsSplashActivity except a helper that builds an explicit
 * intent to launch it.
 */
package io.norvaza.tvstartupshow.ui.activity

import android.content.Context
import android.content.Intent

class SplashActivity : AbsSplashActivity() {

    companion object {
        fun createIntent(context: Context) = Intent(context, SplashActivity::class.java)
    }

}
