/*
 * Shows the recent list in a child container and swaps in an empty-state fragment when the child
 * reports no data or the user clears the list, while a clock label ticks during the resumed state.
 * initViews sets the clear button's and clock's visibility from connectivity, installs or rewires
 * the child fragment, and wires the clear button to a confirmation dialog. On confirmation the
 * dialog calls clearAllRecent and then shows the empty fragment. onResume starts a Timer whose
 * UpdateDateTask reschedules itself; onPause cancels and clears that Timer, which ends the chain.
 * A child implementing IEmptyFragment reports empty data back through its onEmptyData callback.
 */
package io.norvaza.tvstartupshow.ui.fragment.home

import android.content.DialogInterface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.core.viewmodel.recent.RecentViewModel
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.Alert
import io.norvaza.tvstartupshow.objects.DrawableUtils
import io.norvaza.tvstartupshow.ui.activity.base.AbsActivity
import io.norvaza.tvstartupshow.ui.fragment.base.AbsFragment
import io.norvaza.tvstartupshow.ui.fragment.recent.EmptyRecentFragment
import io.norvaza.tvstartupshow.ui.fragment.recent.RecentFragment
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

class HomeRecentFragment : AbsFragment(R.layout.fragment_recent) {

    companion object {
        /**
         * Delay in milliseconds between clock refreshes, so 30000 gives one tick every 30 seconds.
         */
        private const val UPDATE_DATA_DELAY = 30000L

        fun create(): HomeRecentFragment =
            HomeRecentFragment()
    }

    private val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }
    internal val recentViewModel: RecentViewModel by viewModels { appViewModelFactory }

    private var timer: Timer? = null

    override fun onResume() {
        super.onResume()
        // A new Timer is made on each resume because a cancelled Timer accepts no more tasks. The
        // first tick has zero delay, so the clock is filled at once.
        timer = Timer().also { it.schedule(UpdateDateTask(), 0) }
    }

    override fun onPause() {
        super.onPause()
        // After this, a task that is already running finds the field null and schedules nothing,
        // or it hits the cancelled timer and throws. Either way the self-rescheduling chain stops.
        timer?.cancel()
        timer = null
    }

    override fun initViews() {

        requireView().findViewById<ImageView>(R.id.clear_recent_button)?.apply {
            // When offline the button is hidden and handleLoading is not called.
            visibility = if (NetworkUtils.isConnected(requireContext())) {
                handleLoading(true)
                View.VISIBLE
            } else View.GONE
        }

        requireView().findViewById<TextView>(R.id.current_time).apply {
            visibility = if (NetworkUtils.isConnected(requireContext())) {
                View.VISIBLE
            } else View.GONE
        }

        // On restore the existing child is kept and given the empty-data callback again. Clearing
        // the flag lets the next initViews install a fresh RecentFragment.
        if (!isRestore) {
            setupFragment(RecentFragment().apply {
                onEmptyData = ::onRecentEmpty
            })
        } else {
            isRestore = false
            (childFragmentManager.findFragmentById(R.id.recent_fragment_container) as? IEmptyFragment)?.onEmptyData = ::onRecentEmpty
        }


        // Connectivity is checked again on each click and once more on confirmation, since the
        // network can drop after initViews or while the dialog is open.
        requireView().findViewById<ImageView>(R.id.clear_recent_button)?.apply {
            setOnClickListener {
                this@HomeRecentFragment.context?.let { currentContext ->
                    when {
                        !NetworkUtils.isConnected(currentContext) ->
                            (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                                currentContext,
                                DataErrorType.ConnectionError
                            )
                        else -> {
                            val clearRecentDialog = Alert(currentContext)
                                .setTitle(R.string.clear_recent)
                                .setPositiveButton(R.string.yes) { _, _ ->
                                    if (NetworkUtils.isConnected(currentContext)) {
                                        requireView().findViewById<ImageView>(R.id.clear_recent_button)?.apply {
                                            visibility = View.GONE
                                        }
                                        // The empty fragment is shown right after clearing instead
                                        // of waiting for the child to report empty data through
                                        // onEmptyData.
                                        recentViewModel.clearAllRecent()
                                        manageEmptyFragment()
                                    } else {
                                        (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                                            currentContext,
                                            DataErrorType.ConnectionError
                                        )
                                    }
                                }.setNegativeButton(R.string.no) { _, _ -> }
                                .show()
                            // Focus starts on No, so confirming needs an explicit move to Yes.
                            clearRecentDialog?.getButton(DialogInterface.BUTTON_NEGATIVE)?.requestFocus()
                        }
                    }
                }
            }
        }

        // A branding color, when present, replaces the button background with one tinted by that
        // color. A null color keeps the layout's background.
        BrandingUtils.color?.also {
            requireView().findViewById<ImageView>(R.id.clear_recent_button).let { clearRecentButton ->
                clearRecentButton.background = DrawableUtils.getSpinnerItemBackground(
                    requireContext(),
                    it
                )

            }
        }

    }

    /**
     * Given to the child as its empty-data callback. It shows the empty fragment and hides the
     * clear button, since nothing is left to clear.
     */
    private fun onRecentEmpty() {
        manageEmptyFragment()

        requireView().findViewById<ImageView>(R.id.clear_recent_button).apply {
            visibility = View.GONE
        }
    }

    internal fun manageEmptyFragment() {
        setupFragment(EmptyRecentFragment())
    }

    private fun setupFragment(fragment: Fragment) {
        // Skips the transaction while detached, when the child manager cannot be used.
        // commitAllowingStateLoss lets the replace run even after state is saved, but the change
        // may then be missing after a restore.
        if (isAdded) {
            childFragmentManager.beginTransaction()
                .replace(R.id.recent_fragment_container, fragment)
                .commitAllowingStateLoss()
        }
    }

    override fun initViewModels() {}

    // Updates the clock on the UI thread, then reschedules itself on the current timer
    inner class UpdateDateTask : TimerTask() {

        override fun run() {
            activity?.runOnUiThread {
                // view is null once the fragment's view is gone, so a late tick changes nothing.
                view?.findViewById<TextView>(R.id.current_time)?.let {
                    it.text = TimeUtils.getTimeString(Date())
                }
            }
            // Each run schedules the next tick on the current timer, which onPause cancels and
            // clears. Scheduling on a cancelled timer throws IllegalStateException, which is
            // logged rather than crashing the timer thread.
            try {
                timer?.schedule(UpdateDateTask(), UPDATE_DATA_DELAY)
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
    }

    /**
     * Implemented by a child fragment so this fragment learns when the child's data is empty.
     * initViews sets the callback on a new child and sets it again on the kept child after a
     * restore.
     */
    interface IEmptyFragment {

        var onEmptyData: () -> Unit
    }
}
