/*
 * Hosts the main screen for accounts signed in by link: a sidebar cut down to live TV, TV guide
 * and log out, next to one fragment container. onCreate wires the sidebar and then shows live TV.
 * Every sidebar choice goes through updateFragment, which swaps the fragment and then marks the
 * matching button. Log out asks first, then calls LinkViewModel, reopens login with the link and
 * credentials held by SettingsViewModel, and closes this screen.
 */
package io.norvaza.tvstartupshow.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import io.norvaza.core.viewmodel.LinkViewModel
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.Alert
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.objects.showHomeExitDialog
import io.norvaza.tvstartupshow.ui.activity.base.AbsActivity
import io.norvaza.tvstartupshow.ui.fragment.link.LinkLiveTvFragment
import io.norvaza.tvstartupshow.ui.fragment.link.LinkTvGuideFragment
import io.norvaza.tvstartupshow.ui.widget.sidebar.Sidebar
import kotlinx.android.synthetic.main.activity_main.*

class LinkActivity : AbsActivity(R.layout.activity_main) {

    // Created lazily from the base activity's factory and read only on log out, for the link and
    // credentials passed to the login screen.
    private val viewModel: SettingsViewModel by viewModels { appViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        updateFragment(Type.LIVETV)
    }

    private fun initView() {
        with(side_bar) {
            hideButton(Sidebar.Button.PROFILE)
            hideButton(Sidebar.Button.MOVIES)
            hideButton(Sidebar.Button.TV_SHOWS)
            hideButton(Sidebar.Button.SEARCH)
            hideButton(Sidebar.Button.MY_LIST)
            hideButton(Sidebar.Button.SPORTS_VOD)
            hideButton(Sidebar.Button.RECENT)
            // Pressing the button that is already enabled drops focus first, but its fragment is
            // still rebuilt. Buttons other than the three handled here do nothing.
            onClick = {
                if (it == enabledButton) clearFocus()
                when (it) {
                    Sidebar.Button.LIVE_TV -> updateFragment(Type.LIVETV)
                    Sidebar.Button.TV_GUIDE -> updateFragment(Type.TVGUIDE)
                    Sidebar.Button.LOG_OUT -> showLogOutDialog(this@LinkActivity)
                    else -> {}
                }
            }
        }
    }

    // Builds a new fragment on every call, even for the type already shown. It commits the
    // replacement before updating the sidebar, so the highlighted button follows the content.
    fun updateFragment(type: Type) {
        val fragment = when (type) {
            Type.LIVETV -> LinkLiveTvFragment.create()
            Type.TVGUIDE -> LinkTvGuideFragment.create()
        }
        supportFragmentManager.beginTransaction()
                .replace(tv.apollogrouw.androidtv.R.id.fragment_container, fragment)
                .commit()
        manageSideBar(fragment)
    }

    private fun manageSideBar(fragment: Fragment) {
        val enabledButton = when (fragment) {
            is LinkLiveTvFragment -> Sidebar.Button.LIVE_TV
            is LinkTvGuideFragment -> Sidebar.Button.TV_GUIDE
            else -> null
        }
        side_bar.enabledButton = enabledButton
    }

    override fun onBackPressed() {
        showHomeExitDialog(this@LinkActivity) { finish() }
    }

    fun showLogOutDialog(context: Context) {
        // The positive action calls logout before building the login intent and finishes last, so
        // this activity leaves the back stack. Focus starts on the negative button, so a confirm
        // press on the remote cancels by default; the safe call covers a missing button.
        Alert(context)
                .setTitle(getString(R.string.dialog_log_out_message))
                .setNegativeButton(getString(R.string.dialog_log_out_negative), null)
                .setPositiveButton(getString(R.string.dialog_log_out_positive)) { _, _ ->
                    ViewModelProvider(this, appViewModelFactory).get(LinkViewModel::class.java).logout()
                    NavigationUtils.gotoLogin(context, viewModel.m3uLink, viewModel.credentials)
                    finish()
                }
                .show()
                .getButton(DialogInterface.BUTTON_NEGATIVE)
                ?.requestFocus()
    }

    companion object {

        /**
         * SINGLE_TOP with CLEAR_TOP reuses an instance already in the task and drops the
         * activities above it, instead of stacking a second copy.
         */
        fun createIntent(context: Context) = Intent(context, LinkActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }

    }

    enum class Type { LIVETV, TVGUIDE }
}
