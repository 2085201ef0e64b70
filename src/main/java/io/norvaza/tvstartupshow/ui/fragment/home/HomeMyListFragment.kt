/*
 * Hosts a category spinner and one child list fragment for the selected category, plus a sort
 * button and a clock text. Picking a category builds the matching child, gives it the spinner and
 * an empty-data callback, wires the sort dialog to that child instance, and replaces the container
 * contents. When the empty-data callback fires, the child is replaced by an empty-state fragment.
 * Whenever a connectivity check fails, the offline layout replaces the controls. A Timer that
 * lives only between onResume and onPause refreshes the clock every 30 seconds. The spinner
 * position survives recreation through the saved state bundle.
 */
package io.norvaza.tvstartupshow.ui.fragment.home

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.core.utils.mapStringRes
import io.norvaza.core.viewmodel.SettingsViewModel
import io.norvaza.data.enumes.MyListCategory
import io.norvaza.data.enumes.SortOrders
import io.norvaza.spinner.ISpinnerHandler
import io.norvaza.spinner.Spinner
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.Alert
import io.norvaza.tvstartupshow.objects.DrawableUtils
import io.norvaza.tvstartupshow.ui.activity.base.AbsActivity
import io.norvaza.tvstartupshow.ui.fragment.base.AbsFragment
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvstartupshow.ui.fragment.favorite.AllFavoriteFragment
import io.norvaza.tvstartupshow.ui.fragment.favorite.EmptyAllFavoriteFragment
import io.norvaza.tvstartupshow.ui.fragment.favorite.EmptyFavoriteFragment
import io.norvaza.tvstartupshow.ui.fragment.favorite.EmptyLiveTvFavoriteFragment
import io.norvaza.tvstartupshow.ui.fragment.favorite.EmptyMovieFavoriteFragment
import io.norvaza.tvstartupshow.ui.fragment.favorite.EmptySportEventFavoriteFragment
import io.norvaza.tvstartupshow.ui.fragment.favorite.EmptyTvShowFavoriteFragment
import io.norvaza.tvstartupshow.ui.fragment.favorite.LiveTvFavoriteGridFragment
import io.norvaza.tvstartupshow.ui.fragment.favorite.MovieFavoriteGridFragment
import io.norvaza.tvstartupshow.ui.fragment.favorite.SportEventFavoriteGridFragment
import io.norvaza.tvstartupshow.ui.fragment.favorite.TvShowFavoriteEpisodesFragment
import io.norvaza.tvstartupshow.ui.fragment.favorite.TvShowFavoriteGridFragment
import io.norvaza.tvstartupshow.ui.fragment.home.tvguide.TvGuideFavoriteFragment
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber

/**
 * Spinner positions map one-to-one onto MyListCategory ordinals, because the spinner's entries are
 * built from MyListCategory.values() in order and every selection is looked up by the same index.
 */
class HomeMyListFragment : AbsFragment(R.layout.fragment_my_list) {

    companion object {
        fun create(): HomeMyListFragment {
            return HomeMyListFragment()
        }

        /**
         * Bundle key for the selected spinner index; onSaveInstanceState always writes it, so
         * onCreate can read it whenever a saved bundle exists.
         */
        private const val KEY_SPINNER_POSITION = "KEY_SPINNER_POSITION"

        /**
         * Delay in milliseconds between clock refreshes: 30000 ms is 30 seconds.
         */
        private const val UPDATE_DATA_DELAY: Long = 30000
    }

    /**
     * Holds the same view as the local spinner in initViews; stays null when initViews returns
     * early because the device is offline.
     */
    var homeSpinner: Spinner? = null
    private val settingsViewModel: SettingsViewModel by viewModels { appViewModelFactory }

    /**
     * Set when a category child is built and cleared when that child reports empty data, so the
     * sort dialogs only show the loader while a real list is displayed.
     */
    private var shouldShowProgressBar = false
    /**
     * Non-null only between onResume and onPause; UpdateDateTask reads it to schedule its next
     * run, so nulling it ends the refresh chain.
     */
    private var timer: Timer? = null
    /**
     * Last selected spinner index; when set, it takes precedence over the category stored in
     * settings, both when the spinner is populated and when state is saved.
     */
    private var spinnerSelectedItem: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            spinnerSelectedItem = savedInstanceState.getInt(KEY_SPINNER_POSITION)
        }
    }

    override fun onResume() {
        super.onResume()
        // A cancelled Timer cannot take new tasks, so every resume creates a fresh one; the zero
        // delay makes the first clock update run immediately.
        timer = Timer()
        timer?.schedule(UpdateDateTask(), 0)
    }

    override fun onPause() {
        super.onPause()
        // Cancelling drops pending tasks, and nulling the field makes an already-running task skip
        // its reschedule.
        timer?.cancel()
        timer = null
    }

    override fun initViewModels() {
    }

    override fun initViews() {
        // When offline, the method returns before any spinner setup, so no listeners are attached
        // and homeSpinner stays null.
        if (!NetworkUtils.isConnected(requireContext())) {
            toggleOfflineLayout()
            (activity as AbsActivity).errorDialog?.showDataErrorAlert(requireContext(), DataErrorType.ConnectionError)
            return
        }
        val spinner: Spinner = requireView().findViewById(R.id.spinner)
        homeSpinner = requireView().findViewById(R.id.spinner)

        // Branded backgrounds are applied only when a branding color exists; otherwise the
        // layout's default backgrounds remain.
        BrandingUtils.getColor()?.also { color ->
            spinner.setSpinnerBackground(DrawableUtils.getSpinnerItemBackground(requireContext(), color))
            spinner.setDropDownItemBackground(DrawableUtils.getSpinnerDropDownItemBackground(requireContext(), color))
            requireView().findViewById<ImageView>(R.id.sort_button).background = (DrawableUtils.getSpinnerItemBackground(requireContext(), color))
        }

        spinner.setData(MyListCategory.values().map {
            getString(it.mapStringRes())
        })
        // Restored or last-selected index first, otherwise the position of the category stored in
        // settings.
        spinner.selectedItem = spinnerSelectedItem ?: MyListCategory.values().indexOf(settingsViewModel.myListCategory)
        // The key listener only raises a connection alert when D-pad center is pressed offline;
        // returning false leaves the key for the spinner's own handling.
        spinner.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (!NetworkUtils.isConnected(requireContext())) {
                    (activity as AbsActivity).errorDialog?.showDataErrorAlert(spinner.context, DataErrorType.ConnectionError)
                }
            }
            false
        }
        spinner.setOnItemSelectedListener { _, position ->
            if (NetworkUtils.isConnected(requireContext())) {
                // The flag is read only once, by the first selection after it was set. A child
                // restored by the fragment manager is a new instance without the callbacks set
                // earlier, so it is reconnected and its sort button rewired instead of being
                // replaced.
                if (isRestore) {
                    isRestore = false
                    val fragment = childFragmentManager.fragments.getOrNull(0)
                    if (fragment == null) {
                        MyListCategory.values().getOrNull(position)?.let(::manageType)
                    } else {
                        initSortButton(fragment)
                        MyListCategory.values().getOrNull(position)?.let { type -> connectChild(fragment, type) }
                    }
                } else {
                    // A normal selection always builds a new child, even when the same category is
                    // chosen again.
                    MyListCategory.values().getOrNull(position)?.let(::manageType)
                }
                spinnerSelectedItem = position
                // The sort button is shown only for movies, TV shows, sport events and channels;
                // INVISIBLE keeps its space in the layout for the other categories.
                requireView().findViewById<ImageView>(R.id.sort_button).visibility =
                    if (arrayOf(
                            MyListCategory.MY_MOVIES,
                            MyListCategory.MY_TV_SHOWS,
                            MyListCategory.MY_SPORT_EVENTS,
                            MyListCategory.MY_CHANNELS,
                        ).contains(MyListCategory.values()[position])) {
                        View.VISIBLE
                    } else {
                        View.INVISIBLE
                    }
            } else {
                // An offline selection hides the spinner and the list; nothing in this class shows
                // them again.
                toggleOfflineLayout()
            }
        }
    }

    private fun manageType(type: MyListCategory) {
        // The clock is shown by default and hidden per branch, so it stays visible only for
        // ALL_MY_LIST and MY_CHANNELS.
        requireView().findViewById<TextView>(R.id.current_time).visibility = View.VISIBLE
        shouldShowProgressBar = true
        val fragment: AbsRefreshableFragment = when (type) {
            MyListCategory.ALL_MY_LIST -> AllFavoriteFragment.create()
            MyListCategory.MY_MOVIES -> {
                requireView().findViewById<TextView>(R.id.current_time).visibility = View.INVISIBLE
                // The sort click listener captures this exact instance, so sorting always acts on
                // the child that is about to be committed.
                MovieFavoriteGridFragment().apply {
                    initSortButton(this)
                }
            }
            MyListCategory.MY_TV_SHOWS -> {
                requireView().findViewById<TextView>(R.id.current_time).visibility = View.INVISIBLE
                TvShowFavoriteGridFragment().apply {
                    initSortButton(this)
                }
            }
            MyListCategory.MY_LAST_EPISODES -> {
                requireView().findViewById<TextView>(R.id.current_time).visibility = View.INVISIBLE
                TvShowFavoriteEpisodesFragment.create()
            }
            MyListCategory.MY_SPORT_EVENTS -> {
                requireView().findViewById<TextView>(R.id.current_time).visibility = View.INVISIBLE
                SportEventFavoriteGridFragment().apply {
                    initSortButton(this)
                }
            }
            MyListCategory.MY_CHANNELS -> {
                LiveTvFavoriteGridFragment().apply {
                    initSortButton(this)
                }
            }
            MyListCategory.MY_TV_GUIDE -> {
                requireView().findViewById<TextView>(R.id.current_time).visibility = View.INVISIBLE
                // The TV guide child receives the spinner at creation rather than only through
                // connectChild.
                TvGuideFavoriteFragment.create(requireView().findViewById(R.id.spinner))
            }
        }
        // Wiring happens before the transaction, so the empty-data callback is already set when
        // the new child starts loading.
        connectChild(fragment, type)
        setupFragment(fragment)
    }

    /** Hands the list fragment of [type] the spinner and the callback that shows the empty screen. */
    private fun connectChild(fragment: Fragment, type: MyListCategory) {
        (fragment as? ISpinnerHandler)?.spinner = view?.findViewById<Spinner>(R.id.spinner)
        (fragment as? IEmptyFragment)?.onEmptyData = {
            shouldShowProgressBar = false
            handleLoading(false)
            manageEmptyFragment(type)
        }
    }

    /**
     * Only the four grid fragment types get a sort handler; for any other child, the button's
     * previous listener is left as it was.
     */
    private fun initSortButton(fragment: Fragment) {
        when (fragment) {
            is MovieFavoriteGridFragment -> {
                initMyMoviesSortButton(fragment)
            }
            is TvShowFavoriteGridFragment -> {
                initMyTvShowsSortButton(fragment)
            }
            is SportEventFavoriteGridFragment -> {
                initMySportEventSortButton(fragment)
            }
            is LiveTvFavoriteGridFragment -> {
                initMyChannelsSortButton(fragment)
            }
        }
    }

    /**
     * The labels must stay in SortOrders declaration order, because the checked item is
     * order.ordinal and pick i becomes SortOrders.values()[i]; choosing the current order only
     * dismisses the dialog.
     */
    private fun initMyMoviesSortButton(fragment: MovieFavoriteGridFragment) {
        val sortButton: ImageView = requireView().findViewById(R.id.sort_button)
        sortButton.setOnClickListener {
            // The click can arrive after the fragment has detached, in which case there is no
            // context and the click is ignored.
            val context = context ?: return@setOnClickListener
            if (!NetworkUtils.isConnected(context)) {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(context, DataErrorType.ConnectionError)
                return@setOnClickListener
            }
            Alert(context)
                .setTitle(getString(R.string.sort_by))
                .setSingleChoiceItems(
                    arrayOf(
                        getString(R.string.sort_alphabet),
                        getString(R.string.sort_release_date),
                        getString(R.string.sort_date_added),
                    ),
                    fragment.order.ordinal
                ) { dialog, i ->
                    if (fragment.order.ordinal != i) {
                        if (NetworkUtils.isConnected(context)) {
                            if (shouldShowProgressBar) {
                                handleLoading(true)
                            }
                            // Assigning order hands the new sort to the child; for example, with
                            // the order at ALPHABET (index 0), picking index 2 sets
                            // SortOrders.values()[2].
                            fragment.order = SortOrders.values()[i]
                        } else {
                            toggleOfflineLayout()
                        }
                    }
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Same flow as the movie dialog, with the same three labels indexed by SortOrders ordinal.
     */
    private fun initMyTvShowsSortButton(fragment: TvShowFavoriteGridFragment) {
        val sortButton: ImageView = requireView().findViewById(R.id.sort_button)
        sortButton.setOnClickListener {
            val context = context ?: return@setOnClickListener
            if (!NetworkUtils.isConnected(context)) {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(context, DataErrorType.ConnectionError)
                return@setOnClickListener
            }
            Alert(context)
                .setTitle(getString(R.string.sort_by))
                .setSingleChoiceItems(
                    arrayOf(
                        getString(R.string.sort_alphabet),
                        getString(R.string.sort_release_date),
                        getString(R.string.sort_date_added),
                    ),
                    fragment.order.ordinal
                ) { dialog, i ->
                    if (fragment.order.ordinal != i) {
                        if (NetworkUtils.isConnected(context)) {
                            if (shouldShowProgressBar) {
                                handleLoading(true)
                            }
                            fragment.order = SortOrders.values()[i]
                        } else {
                            toggleOfflineLayout()
                        }
                    }
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Only two sort options exist here, so the mapping is explicit. Any other current order checks
     * no item (-1), and then either pick counts as a change.
     */
    private fun initMySportEventSortButton(fragment: SportEventFavoriteGridFragment) {
        val sortButton: ImageView = requireView().findViewById(R.id.sort_button)
        sortButton.setOnClickListener {
            val context = context ?: return@setOnClickListener
            if (!NetworkUtils.isConnected(context)) {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(context, DataErrorType.ConnectionError)
                return@setOnClickListener
            }
            Alert(context)
                .setTitle(getString(R.string.sort_by))
                .setSingleChoiceItems(
                    arrayOf(
                        getString(R.string.sort_release_date),
                        getString(R.string.sort_date_added),
                    ),
                    when (fragment.order) {
                        SortOrders.RELEASE_DATE -> 0
                        SortOrders.DATE_ADDED -> 1
                        else -> -1
                    }
                ) { dialog, i ->
                    when (i) {
                        // Index 0 means release date; the loader and the assignment run only if
                        // the order really changes and the device is online.
                        0 -> {
                            if (fragment.order != SortOrders.RELEASE_DATE) {
                                if (NetworkUtils.isConnected(context)) {
                                    if (shouldShowProgressBar) {
                                        handleLoading(true)
                                    }
                                    fragment.order = SortOrders.RELEASE_DATE
                                } else {
                                    toggleOfflineLayout()
                                }
                            }
                        }
                        1 -> {
                            if (fragment.order != SortOrders.DATE_ADDED) {
                                if (NetworkUtils.isConnected(context)) {
                                    if (shouldShowProgressBar) {
                                        handleLoading(true)
                                    }
                                    fragment.order = SortOrders.DATE_ADDED
                                } else {
                                    toggleOfflineLayout()
                                }
                            }
                        }
                    }
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Channels sort alphabetically or by date added; for example, a current order of RELEASE_DATE
     * maps to -1, so neither option starts checked.
     */
    private fun initMyChannelsSortButton(fragment: LiveTvFavoriteGridFragment) {
        val sortButton: ImageView = requireView().findViewById(R.id.sort_button)
        sortButton.setOnClickListener {
            val context = context ?: return@setOnClickListener
            if (!NetworkUtils.isConnected(context)) {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(context, DataErrorType.ConnectionError)
                return@setOnClickListener
            }
            Alert(context)
                .setTitle(getString(R.string.sort_by))
                .setSingleChoiceItems(
                    arrayOf(
                        getString(R.string.sort_alphabet),
                        getString(R.string.sort_date_added),
                    ),
                    when (fragment.order) {
                        SortOrders.ALPHABET -> 0
                        SortOrders.DATE_ADDED -> 1
                        else -> -1
                    }
                ) { dialog, i ->
                    when (i) {
                        // Index 0 means alphabetical here, unlike the sport dialog, where index 0
                        // is release date.
                        0 -> {
                            if (fragment.order != SortOrders.ALPHABET) {
                                if (NetworkUtils.isConnected(context)) {
                                    if (shouldShowProgressBar) {
                                        handleLoading(true)
                                    }
                                    fragment.order = SortOrders.ALPHABET
                                } else {
                                    toggleOfflineLayout()
                                }
                            }
                        }
                        1 -> {
                            if (fragment.order != SortOrders.DATE_ADDED) {
                                if (NetworkUtils.isConnected(context)) {
                                    if (shouldShowProgressBar) {
                                        handleLoading(true)
                                    }
                                    fragment.order = SortOrders.DATE_ADDED
                                } else {
                                    toggleOfflineLayout()
                                }
                            }
                        }
                    }
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Every control and the list container are hidden with GONE, so only the offline layout takes
     * space.
     */
    private fun toggleOfflineLayout() {
        requireView().findViewById<View>(R.id.offline_layout).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.my_list_fragment_container).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.current_time).visibility = View.GONE
        requireView().findViewById<Spinner>(R.id.spinner).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.sort_button).visibility = View.GONE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If nothing was selected yet, the settings category's index is saved, so a restore
        // reopens the same category.
        outState.putInt(KEY_SPINNER_POSITION, spinnerSelectedItem ?: MyListCategory.values().indexOf(settingsViewModel.myListCategory))
    }

    // Updates the clock text and reschedules itself on the current timer
    inner class UpdateDateTask : TimerTask() {

        /**
         * Runs on the Timer's background thread, so the clock text is posted to the UI thread.
         * Each run schedules the next one 30 s out on the current timer. Timer.schedule throws
         * IllegalStateException on a cancelled timer, which is caught and logged here.
         */
        override fun run() {
            activity?.runOnUiThread {
                // After the view is destroyed, view is null and the text update is skipped.
                view?.findViewById<TextView>(R.id.current_time)?.text = TimeUtils.getTimeString(Date())
            }
            try {
                // Each run queues exactly one successor, so at most one refresh is pending per
                // timer.
                timer?.schedule(UpdateDateTask(), UPDATE_DATA_DELAY)
            } catch (e: IllegalStateException) {
                Timber.e(e)
            }
        }
    }

    private fun manageEmptyFragment(type: MyListCategory) {
        // Several categories share empty screens: last episodes reuse the TV show one, and
        // channels and the TV guide reuse the live TV one.
        val fragment: EmptyFavoriteFragment = when (type) {
            MyListCategory.ALL_MY_LIST -> EmptyAllFavoriteFragment()
            MyListCategory.MY_MOVIES -> EmptyMovieFavoriteFragment()
            MyListCategory.MY_TV_SHOWS -> EmptyTvShowFavoriteFragment()
            MyListCategory.MY_LAST_EPISODES -> EmptyTvShowFavoriteFragment()
            MyListCategory.MY_SPORT_EVENTS -> EmptySportEventFavoriteFragment()
            MyListCategory.MY_CHANNELS, MyListCategory.MY_TV_GUIDE -> EmptyLiveTvFavoriteFragment()
        }
        setupFragment(fragment)
    }

    private fun setupFragment(fragment: Fragment) {
        // Callbacks such as onEmptyData can fire after this fragment has detached, and then no
        // transaction is attempted. commitAllowingStateLoss avoids the exception after
        // onSaveInstanceState, but that change can be lost on restore.
        if (isAdded) {
            childFragmentManager.beginTransaction()
                .replace(R.id.my_list_fragment_container, fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Children that implement this report when they have no data to show; connectChild sets the
     * callback, which swaps in the matching empty screen.
     */
    interface IEmptyFragment {
        var onEmptyData: () -> Unit
    }
}
