/*
 * Shows a TV show's seasons in a left list and all of its episodes in one flat grid on the right,
 * with D-pad focus moving between the two. A private State value (None, Seasons or Episodes)
 * drives the screen: each assignment to `state` toggles the panel overlays, sets the selected
 * season, and scrolls or moves focus. Show data arrives from DetailsTvShowViewModel through
 * onTvShow, which fills the adapters and picks the next state from the previous one. Key and focus
 * listeners set up in initViews record the last focused indices and call scrollToSeason. If tvShow
 * is still null when initViewModels runs, no data is requested.
 */
package io.norvaza.tvstartupshow.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.DirectionUtils
import io.norvaza.core.utils.commit
import io.norvaza.core.utils.isFalse
import io.norvaza.core.utils.toDecimalFormat
import io.norvaza.core.viewmodel.details.DetailsTvShowViewModel
import io.norvaza.data.entity.TvShow
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.adapter.SeasonListAdapter
import io.norvaza.tvstartupshow.ui.adapter.TvShowEpisodeListAdapter
import io.norvaza.tvstartupshow.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment
import kotlin.math.ceil
import kotlin.math.max

class TvShowEpisodesFragment : AbsRefreshableFragment(R.layout.fragment_tv_show_episodes) {

    /**
     * The view model is scoped to this fragment and built by appViewModelFactory.
     */
    private val viewModel: DetailsTvShowViewModel by viewModels { appViewModelFactory }

    private val seasonListAdapter: SeasonListAdapter by lazy { SeasonListAdapter() }
    private val episodesListAdapter: TvShowEpisodeListAdapter by lazy { TvShowEpisodeListAdapter() }

    private var tvShow: TvShow? = null
    /**
     * Starts at 1, which equals CENTER_ELEMENT, the episode child that gets focus by default.
     */
    private var lastFocusedSeasonIndex = 0
    private var lastFocusedEpisodeIndex = 1

    /**
     * Every assignment runs the setter below, even if the new value equals the old one. The setter
     * calls requireView, so it may only run while the fragment has a view.
     */
    private var state: State = State.None()
        set(value) {
            field = value
            // The panel that holds focus has its foreground overlay hidden. In State.None both
            // overlays are shown.
            requireView().findViewById<View?>(R.id.episodes_foreground)
                ?.visibility = if (value is State.Episodes) View.INVISIBLE else View.VISIBLE
            requireView().findViewById<View?>(R.id.seasons_foreground)
                ?.visibility = if (value is State.Seasons) View.INVISIBLE else View.VISIBLE

            if (value is State.Seasons) {
                tvShow?.let {
                    // The season list shows no selected item while focus is inside it.
                    seasonListAdapter.selectedIndex = -1
                    if (value.focusSeason) {
                        requireView().findViewById<VerticalGridView?>(R.id.seasons_recycler_view)
                            ?.apply {
                                // Deferred with post so the list has laid out its children. The
                                // view is looked up again because the fragment's view may be gone
                                // by then.
                                post {
                                    val seasonsRecyclerView = (view ?: return@post)
                                        .findViewById<VerticalGridView?>(R.id.seasons_recycler_view)
                                    val focusedSeason =
                                        seasonsRecyclerView?.getChildAt(value.focusedSeasonIndex)
                                    scrollToSeason(value.focusedSeasonIndex + 1)
                                    focusedSeason?.takeIf { it.isFocused.isFalse() }?.requestFocus()
                                }
                            }
                    }
                    if (value.scrollToTop) {
                        // Scrolls the episode grid to the first episode of the focused season.
                        val index = calculateScrollPosition(value.focusedSeasonIndex, 0)
                        requireView().findViewById<VerticalGridView>(R.id.episodes_recycler_view)
                            .scrollToPosition(index)
                    }
                }
            } else if (value is State.Episodes) {
                tvShow?.let { tvShow ->
                    seasonListAdapter.selectedIndex = value.selectedSeasonIndex
                    if (value.updateEpisodes) {
                        // Prefers the recent episode's season over the season passed in the state.
                        val selectedSeasonIndex = tvShow.recentEpisode?.coordinates?.season
                            ?: value.selectedSeasonIndex
                        seasonListAdapter.selectedIndex = selectedSeasonIndex
                        val seasonIndex = tvShow.recentEpisode?.coordinates?.season ?: 0
                        val episodesIndex = tvShow.recentEpisode?.coordinates?.episode ?: 0
                        // Flat grid position of the recent episode. For example, seasons of 10 and
                        // 8 episodes with the recent episode at season index 2, episode 3 give 10
                        // + 8 + 3 = 21.
                        val scrollIndex = calculateScrollPosition(seasonIndex, episodesIndex)
                        val episodesRecyclerView = requireView()
                            .findViewById<VerticalGridView>(R.id.episodes_recycler_view)
                        episodesRecyclerView.scrollToPosition(scrollIndex)
                        scrollToSeason(seasonListAdapter.selectedIndex + 1)
                    }
                    requireView()
                        .findViewById<VerticalGridView?>(R.id.episodes_recycler_view)?.commit {
                            // Picks which attached episode child gets focus. On up or down it
                            // keeps the child that already has focus, and max turns the -1 for no
                            // focused child into 0. Otherwise child 0 is used when the last season
                            // index is 0 and the requested episode is CENTER_ELEMENT, and child 1
                            // in every other case.
                            val index = if (
                                value.keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                                value.keyCode == KeyEvent.KEYCODE_DPAD_UP
                            ) {
                                max(indexOfChild(focusedChild), 0)
                            } else if (lastFocusedSeasonIndex == FIRST_SEASON_FIRST_EPISODE_ELEMENT &&
                                value.selectedEpisodeIndex == CENTER_ELEMENT
                            ) {
                                FIRST_SEASON_FIRST_EPISODE_ELEMENT
                            } else {
                                CENTER_ELEMENT
                            }
                            // Focus is requested only when the child doesn't already have it.
                            getChildAt(index)?.takeIf { it.isFocused.isFalse() }?.requestFocus()
                        }
                }
            } else if (value is State.None) {
                tvShow?.let { tvShow ->
                    seasonListAdapter.selectedIndex = value.selectedSeasonIndex
                }
            }
        }

    /**
     * Turns a season index and an episode index into a position in the flat episode list by adding
     * up the episode counts of all earlier seasons. For example, seasons of 5 and 7 episodes with
     * seasonId 2 and episodeId 4 give 5 + 7 + 4 = 16. A null seasons or episodes list counts as 0
     * episodes for that season.
     */
    private fun calculateScrollPosition(seasonId: Int, episodeId: Int): Int {
        var extraOffset = 0
        for (seasonIndex in 0 until seasonId) {
            val episodesInSeason = tvShow?.seasons?.get(seasonIndex)?.episodes?.size ?: 0
            extraOffset += episodesInSeason
        }
        return extraOffset + episodeId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // `as?` leaves tvShow null if the stored value is not a TvShow.
            it.getSerializable(TV_SHOW_ID)?.let { serializable ->
                tvShow = serializable as? TvShow
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bundle.getInt returns 0 for a missing key. So a bundle without the episode key gives 0
        // here, not 1. Both values are set before super is called.
        lastFocusedSeasonIndex = savedInstanceState?.getInt(LAST_FOCUSED_SEASON_KEY) ?: 0
        lastFocusedEpisodeIndex = savedInstanceState?.getInt(LAST_FOCUSED_EPISODE_KEY) ?: 1
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(LAST_FOCUSED_SEASON_KEY, lastFocusedSeasonIndex)
        outState.putInt(LAST_FOCUSED_EPISODE_KEY, lastFocusedEpisodeIndex)
        tvShow?.let {
            // Only a TvShow built from id and title is saved, and after recreation it is what
            // initViewModels passes to viewModel.update.
            outState.putSerializable(TV_SHOW_ID, TvShow(it.id, it.title))
        }
        super.onSaveInstanceState(outState)
    }

    override fun initViewModels() {
        // Each show the view model emits goes to onTvShow.
        viewModel.itemLiveData.handle(this, Observer { tvShow ->
            onTvShow(tvShow)
        })
        tvShow?.let { viewModel.update(it, false) }
    }

    override fun refresh() {
        // Reloads the show 100 ms later on the main thread, using whatever tvShow is set at that
        // moment.
        Handler(Looper.getMainLooper()).postDelayed({
            tvShow?.let { viewModel.update(it, false) }
        }, 100L)
    }

    override fun initViews() {
        requireView().findViewById<TextView>(R.id.seasons_text).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.duration_text).visibility = View.GONE

        // The loading state stays on until onTvShow finishes.
        handleLoading(isLoading = true)

        requireView().findViewById<VerticalGridView>(R.id.seasons_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = seasonListAdapter
            val padding = resources.getDimension(R.dimen.padding_normal).toInt()
            // scrollToSeason adds the same padding_normal dimension to the item height, so the two
            // must match.
            addItemDecoration(VerticalListItemDecoration(padding))
        }

        requireView().findViewById<VerticalGridView>(R.id.episodes_recycler_view).apply {
            adapter = episodesListAdapter
        }

        // Clicking a season moves focus into that season's episodes.
        seasonListAdapter.onClickListener = {
            lastFocusedSeasonIndex = it.index
            state = State.Episodes(selectedSeasonIndex = it.index)
        }

        // A season item gaining focus moves to State.Seasons only when scrollToTop holds. From
        // None the new state keeps None's selected season and focuses it. From Seasons it switches
        // only when a different item gets focus, without refocusing. From Episodes without
        // updateEpisodes it moves to the focused item. From Episodes with updateEpisodes nothing
        // changes. Afterwards focus_catcher is focusable only while the state is None.
        seasonListAdapter.onFocusChangedListener = { seasonListItem, focused ->
            val currentState = state
            val shouldScroll = currentState is State.Seasons ||
                currentState is State.Episodes && currentState.updateEpisodes
            val scrollToTop = if (currentState is State.Seasons) {
                currentState.focusedSeasonIndex != seasonListItem.index
            } else {
                !shouldScroll
            }
            if (focused && scrollToTop) {
                val focusedSeasonIndex = if (currentState is State.None) {
                    currentState.selectedSeasonIndex
                } else {
                    seasonListItem.index
                }
                state = State.Seasons(
                    focusedSeasonIndex = focusedSeasonIndex, focusSeason = !shouldScroll
                )
            }

            requireView().findViewById<View?>(R.id.focus_catcher)?.isFocusable =
                state is State.None
        }

        // Shared by every call of the key listener below. It starts at setup time, so a vertical
        // press within 100 ms of setup is swallowed.
        var lastClickedTime = System.currentTimeMillis()
        seasonListAdapter.onKeyListener = setOnKeyListener@{ seasonListItem, event ->
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false

            val keyCode = event.keyCode

            // Left and right go through DirectionUtils.getDPadDirection, while up and down are
            // compared as raw key codes.
            if (keyCode == DirectionUtils.getDPadDirection(context, KeyEvent.KEYCODE_DPAD_LEFT)) {
                // Left is not consumed, so the default focus search still runs after the state
                // changes.
                state = State.None(seasonListItem.index)
            } else if (keyCode == DirectionUtils.getDPadDirection(context, KeyEvent.KEYCODE_DPAD_RIGHT)) {
                lastFocusedSeasonIndex = seasonListItem.index
                // Right opens the episode panel at the remembered episode and consumes the event.
                state = State.Episodes(
                    selectedSeasonIndex = seasonListItem.index,
                    selectedEpisodeIndex = lastFocusedEpisodeIndex
                )
                return@setOnKeyListener true
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN ||
                keyCode == KeyEvent.KEYCODE_DPAD_UP
            ) {
                // Throttle repeated vertical key presses
                val now = System.currentTimeMillis()
                // On DOWN from item 4 the season index becomes 6, scrollToSeason(6) runs, and the
                // index is then lowered to 5. On UP from item 4, scrollToSeason(4) runs and the
                // index becomes 3. The stored index ends on the item focus moves to, and the
                // scroll target is that index plus 1, as in the other scrollToSeason calls.
                if (now - lastClickedTime > 100) {
                    lastClickedTime = now
                    lastFocusedSeasonIndex = seasonListItem.index
                    if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        lastFocusedSeasonIndex += 2
                    }
                    scrollToSeason(lastFocusedSeasonIndex)
                    lastFocusedSeasonIndex -= 1
                } else {
                    // Presses inside the 100 ms window are consumed, so focus doesn't move.
                    return@setOnKeyListener true
                }
            }

            // Returning false lets the list's own focus movement run.
            return@setOnKeyListener false
        }

        // Plays only when a show is loaded and the fragment is attached to a context.
        episodesListAdapter.setOnPlayClick { episode ->
            tvShow?.let { show -> context?.let { PlayerUtils.play(it, episode) } }
        }

        episodesListAdapter.setOnKeyListener { episodeListItem, event ->
            var consumed = false
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (event.keyCode ==
                    DirectionUtils.getDPadDirection(context, KeyEvent.KEYCODE_DPAD_LEFT)
                ) {
                    // Turns the 1-based season number into the zero-based index that the season
                    // list uses.
                    lastFocusedSeasonIndex = episodeListItem.seasonNumber - 1
                    scrollToSeason(lastFocusedSeasonIndex + 1)
                    state = State.Seasons(focusedSeasonIndex = lastFocusedSeasonIndex, scrollToTop = false)
                    // Remembered so that pressing right on the season list returns to this
                    // episode.
                    lastFocusedEpisodeIndex = episodeListItem.episodeNumber
                    consumed = true
                }
            }
            // This check sits outside the ACTION_DOWN test, so it runs for both key down and key
            // up events.
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    lastFocusedSeasonIndex = episodeListItem.coordinates.season
                    scrollToSeason(episodeListItem.coordinates.season + 1)
                    // Passing keyCode makes the state setter keep focus on the currently focused
                    // child index. Returning false lets the grid move focus itself.
                    state = State.Episodes(
                        selectedSeasonIndex = lastFocusedSeasonIndex,
                        keyCode = event.keyCode
                    )
                    consumed = false
                }
            }
            consumed
        }

        requireView().findViewById<View>(R.id.focus_catcher).setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Falls back to season 0 when the state is not None.
                val selectedSeasonIndex = (state as? State.None)?.selectedSeasonIndex ?: 0
                state = State.Seasons(selectedSeasonIndex, scrollToTop = false)
            }
        }
    }

    /**
     * Scrolls the outer NestedScrollView so the given season sits about half a screen from the
     * top. For example, a 600 px viewport and 80 px items plus 20 px padding give ceil(600 / 100 /
     * 2) = 3, and seasonId 5 scrolls to y = 100 × (5 − 3) = 200. Below itemsPerScreen it doesn't
     * scroll. `recyclerView[0]` throws if the season list has no attached child.
     */
    private fun scrollToSeason(seasonId: Int) {
        val scrollView = requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)
        val nestedScrollViewHeight = scrollView.height
        val recyclerView =
            requireView().findViewById<VerticalGridView>(R.id.seasons_recycler_view)
        val seasonItemHeight =
            recyclerView[0].height + resources.getDimension(R.dimen.padding_normal).toInt()
        val itemsPerScreen = ceil(
            nestedScrollViewHeight.toDouble() / seasonItemHeight.toDouble() / 2
        ).toInt()
        if (seasonId >= itemsPerScreen) {
            requireView().findViewById<NestedScrollView>(R.id.nested_scroll_view)
                .scrollTo(0, seasonItemHeight * (seasonId - itemsPerScreen))
        }
    }

    private fun onTvShow(tvShow: TvShow) {
        this.tvShow = tvShow

        requireView().findViewById<TextView>(R.id.title_text).text = tvShow.title
        requireView().findViewById<TextView>(R.id.year_text).text = tvShow.releaseYear.toString()
        requireView().findViewById<TextView>(R.id.imdb_rating).text = tvShow.imdbRating?.toString()
        requireView().findViewById<TextView>(R.id.imdb_votes).text =
            tvShow.imdbVotes?.toDecimalFormat() ?: ""

        // All seasons' episodes go into one list, which is the list that calculateScrollPosition
        // indexes.
        episodesListAdapter.update(tvShow.allEpisodes)

        // The rating view is only ever hidden here.
        if (tvShow.imdbRating == null) {
            requireView().findViewById<View>(R.id.imdb_rating_view).visibility = View.GONE
        }

        val seasonsCount = tvShow.seasons.size
        requireView().findViewById<TextView>(R.id.seasons_text).text = resources.getQuantityString(
            R.plurals.seasons_count, seasonsCount, seasonsCount
        )

        // Chooses the next state from the previous one. The season adapter is filled only when
        // leaving None, so later reloads don't refresh the season list.
        state = when (val prevState = state) {
            is State.None -> {
                seasonListAdapter.update(tvShow.seasons)
                val coordinates = tvShow.recentEpisodeCoordinates
                // Converts the recent episode's season number to an index, falling back to 0.
                val selectedSeasonIndex = coordinates?.let { tvShow.getSeasonIndexByNumber(it.season) } ?: 0
                State.Seasons(selectedSeasonIndex)
            }
            is State.Seasons -> {
                State.Seasons(lastFocusedSeasonIndex, scrollToTop = false)
            }
            is State.Episodes -> {
                // updateEpisodes is true, so the setter scrolls both lists to the recent episode.
                State.Episodes(prevState.selectedSeasonIndex, tvShow.recentEpisode?.episodeNumber ?: 1, true)
            }
        }

        handleLoading(isLoading = false)
    }

    override fun onStop() {
        super.onStop()

        (activity as? MainActivity)?.shouldFocusSpinner = false
    }

    /**
     * The index fields default to -1, meaning nothing is selected or focused.
     */
    private sealed class State {
        data class None(val selectedSeasonIndex: Int = -1) : State()
        data class Seasons(
            val focusedSeasonIndex: Int = -1,
            val scrollToTop: Boolean = true,
            val focusSeason: Boolean = true
        ) : State()
        data class Episodes(
            val selectedSeasonIndex: Int = -1,
            val selectedEpisodeIndex: Int = -1,
            val updateEpisodes: Boolean = false,
            val keyCode: Int = 0
        ) : State()
    }

    companion object {
        private const val TV_SHOW_ID = "TV_SHOW_ID"
        /**
         * These are child indices within the episode grid's attached views.
         */
        private const val CENTER_ELEMENT = 1
        private const val FIRST_SEASON_FIRST_EPISODE_ELEMENT = 0

        /**
         * Bundle keys for the saved focus indices. They must differ from each other and from
         * TV_SHOW_ID.
         */
        private const val LAST_FOCUSED_SEASON_KEY = "69"
        private const val LAST_FOCUSED_EPISODE_KEY = "68"

        /**
         * Sets tvShow directly, so after recreation it comes back only from the bundle that
         * onSaveInstanceState wrote.
         */
        fun create(tvShow: TvShow) = TvShowEpisodesFragment().apply {
            this.tvShow = tvShow
        }
    }

}
