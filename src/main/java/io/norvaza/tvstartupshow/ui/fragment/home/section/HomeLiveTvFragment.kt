/*
 * Runs the live TV home section: a vertical grid of category rows fed by a paging adapter, a
 * details panel that follows the focused card, a settings button and an on-screen clock. initViews
 * wires the adapter's focus and click callbacks to the details holder and to PlayerUtils. refresh
 * either reloads the category list once, when the hosting activity has raised its flag, or only
 * invalidates the existing rows. The buffer given to the adapter is read again on resume to
 * restore the stored focused channel. onResume starts a timer that keeps the clock current and
 * onPause cancels it, so the clock only updates while the fragment is resumed.
 */
package io.norvaza.tvstartupshow.ui.fragment.home.section

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.core.content.ContextCompat
import androidx.leanback.widget.VerticalGridView
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.lifecycleBuffer
import io.norvaza.core.viewmodel.home.HomeLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.LiveTvPlayObject
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.adapter.LiveTvPagingSectionListAdapter
import io.norvaza.tvstartupshow.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvstartupshow.ui.viewholder.CardDetailsViewHolder
import timber.log.Timber
import java.util.Date
import java.util.Timer
import java.util.TimerTask

class HomeLiveTvFragment : AbsSectionFragment<LiveTv>() {

    /**
     * Shared with the adapter, so focus stored by the rows can be read back in updateFocus.
     */
    private val buffer by lifecycleBuffer()

    override val sectionListAdapter by lazy { LiveTvPagingSectionListAdapter(buffer) }
    override val viewModel by viewModels<HomeLiveTvViewModel> { appViewModelFactory }
    override val favoriteViewModel by viewModels<UpdateFavoriteLiveTvViewModel> { appViewModelFactory }

    /**
     * Non-null only between onResume and onPause; UpdateDateTask reads it to schedule its next
     * run.
     */
    private var timer: Timer? = null
    private var detailsViewHolder: CardDetailsViewHolder? = null

    companion object {
        /**
         * Milliseconds between clock updates: 30 * 1000 = 30000, so one update every thirty
         * seconds.
         */
        private const val UPDATE_DATA_DELAY = 30 * 1000L

        fun create(): HomeLiveTvFragment {
            return HomeLiveTvFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_livetv, container, false)
    }

    override fun initViews() {
        super.initViews()

        requireView().findViewById<TextView>(R.id.current_time).apply {
            visibility = View.VISIBLE
        }
        requireView().findViewById<Button>(R.id.navigate_btn).apply {
            setOnClickListener {
                context?.let { ctx -> NavigationUtils.gotoSettings(ctx) }
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // When no branding color is set, the button keeps whatever background it
                    // already had on gaining focus.
                    BrandingUtils.color ?.let { setBackgroundColor(it) }
                } else {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.gray_xlight))
                }
            }
        }
        requireView().findViewById<VerticalGridView>(R.id.section_vertical_grid).apply {
            // The grid itself takes no focus, so focus lands on the cards inside its rows.
            isFocusable = false
            isFocusableInTouchMode = false
            adapter = sectionListAdapter
            addItemDecoration(VerticalListItemDecoration(resources.getDimension(R.dimen.padding_xlarge).toInt()))
        }
        sectionListAdapter.apply {
            onFocus = { item, hasFocus ->
                if (hasFocus && requireView().findViewById<View>(R.id.main_details) != null) {
                    // The holder is created only after these callbacks are set, so focus events
                    // arriving before that are skipped by the null-safe call.
                    detailsViewHolder?.apply { update(item) }
                }
            }
            setOnCategoryItemClick {
                val playObject = LiveTvPlayObject(it.first, it.second)
                context?.let { ctx -> PlayerUtils.play(ctx, playObject, true) }
            }
        }
        detailsViewHolder = CardDetailsViewHolder(requireView().findViewById(R.id.main_details))
        // The loading state is only entered when a network connection exists; offline, no loading
        // indicator is shown.
        if (NetworkUtils.isConnected(requireContext()))
            handleLoading(true)
    }

    override fun refresh() {
        // Requires the fragment to be hosted by MainActivity, or the cast throws. The flag works
        // as a one-shot: negating true clears it, so the next refresh only invalidates the rows.
        if ((activity as MainActivity).isUpdateLiveTvCategories) {
            (activity as MainActivity).isUpdateLiveTvCategories = !(activity as MainActivity).isUpdateLiveTvCategories
            viewModel.update(false) // updates category list
        } else {
            sectionListAdapter.invalidateChildren()
        }
    }

    override fun onItemClick(item: LiveTv) {
        //NOP
    }

    override fun onResume() {
        super.onResume()
        timer = Timer().apply {
            // A delay of 0 runs the first update at once on the timer thread, so the clock is
            // correct as soon as the fragment resumes.
            schedule(UpdateDateTask(), 0)
        }
        updateFocus()
    }

    override fun onPause() {
        super.onPause()
        timer?.cancel()
        // Clearing the field turns the running task's reschedule call into a no-op.
        timer = null
    }

    private fun updateFocus() {
        (buffer.get(LifecycleBuffer.FOCUS_LIVE_TV) as? LiveTv)?.let { tv ->
            val category = buffer.get(LifecycleBuffer.FOCUS_CATEGORY_NAME) as? String
            // When no category name is stored, the focused pair is built with an empty name.
            sectionListAdapter.setFocusedLiveTv(Pair(category ?: "", tv))
        }
    }

    /**
     * Reschedules itself instead of using a fixed-rate schedule: each run posts the clock update
     * to the UI thread and schedules the next one-shot run on the current timer, which onPause
     * cancels and clears.
     */
    inner class UpdateDateTask : TimerTask() {
        override fun run() {
            try {
                activity?.runOnUiThread {
                    // The view is looked up on each run because it may be gone by the time the
                    // posted block executes.
                    view?.findViewById<TextView?>(R.id.current_time)?.apply {
                        text = TimeUtils.getTimeString(Date())
                    }
                }
                timer?.schedule(UpdateDateTask(), UPDATE_DATA_DELAY)
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
    }

}
