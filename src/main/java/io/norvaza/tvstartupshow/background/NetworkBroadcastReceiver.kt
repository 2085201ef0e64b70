package io.norvaza.tvstartupshow.background

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment

/**
 * Watches connectivity while the activity is visible. When the network comes back, the shown
 * screen of a [MainActivity] reloads.
 */
class NetworkBroadcastReceiver : BroadcastReceiver() {

    private var wasConnected: Boolean? = null

    fun register(activity: Activity) {
        wasConnected = null
        activity.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    fun unregister(activity: Activity) {
        activity.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val connected = NetworkUtils.isConnected(context)
        // The sticky broadcast delivered on register only records the state.
        if (wasConnected == false && connected) {
            (context as? MainActivity)?.supportFragmentManager?.fragments?.lastOrNull()?.let {
                (it as? AbsRefreshableFragment)?.refresh()
            }
        }
        wasConnected = connected
    }
}
