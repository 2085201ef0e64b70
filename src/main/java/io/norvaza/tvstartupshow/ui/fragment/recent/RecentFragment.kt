/*
 * Shows the recent content screen as up to four child sections stacked in one layout, with a
 * detail panel and background image above them. initViews hooks each child section's focus and
 * data callbacks back into this fragment and records the section in fragmentMap, so initViews must
 * run before data arrives or refresh is called. Each section reports its loaded list through
 * onDataLoaded, which updates the shared checkedList and decides which sections appear, when the
 * spinner stops and when the host hears there is nothing to show. Focus changes in any section
 * drive onItemFocusChanged, which fills the matching detail panel and background.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.isTrue
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.TvShow
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.spinner.ISpinnerHandler
import io.norvaza.spinner.Spinner
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.ImageUtils
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvstartupshow.ui.fragment.base.VisibleFragment
import io.norvaza.tvstartupshow.ui.fragment.home.HomeRecentFragment
import io.norvaza.tvstartupshow.ui.viewholder.CardDetailsViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.MainDetailsViewHolder

class RecentFragment : AbsRefreshableFragment(R.layout.fragment_all_recent), ISpinnerHandler,
    HomeRecentFragment.IEmptyFragment {
    companion object {
        fun create() = RecentFragment()
    }

    override var spinner: Spinner? = null
    override var onEmptyData: () -> Unit = {}

    private var mainDetailsViewHolder: MainDetailsViewHolder? = null
    private var cardDetailsViewHolder: CardDetailsViewHolder? = null

    /**
     * Per-type load state: null means the section has not reported yet, true means it returned
     * items, false means it returned an empty list.
     */
    private val checkedList = ContentType.values().associateWith { null as Boolean? }.toMutableMap()
    /**
     * Filled in initViews in the order MOVIE, TVSHOW, SPORTEVENT, LIVETV, and mutableMapOf keeps
     * insertion order, which onDataLoaded relies on to reveal sections top to bottom. A child
     * whose cast fails is never added.
     */
    private val fragmentMap = mutableMapOf<ContentType, VisibleFragment>()

    override fun initViews() {
        // When offline, only the offline layout is shown and no section is hooked up, so
        // fragmentMap stays empty and refresh does nothing.
        if (!NetworkUtils.isConnected(requireContext())) {
            requireView().findViewById<View>(R.id.offline_layout).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.content_layout).visibility =
                View.GONE
            return
        }
        handleLoading(true)

        mainDetailsViewHolder = MainDetailsViewHolder(
            requireView().findViewById(R.id.main_details)
        )
        cardDetailsViewHolder = CardDetailsViewHolder(
            requireView().findViewById(R.id.card_details)
        )
        (childFragmentManager.findFragmentById(R.id.movie_fragment) as? MovieRecentSectionFragment)?.apply {
            // Each section starts hidden until onDataLoaded reveals it.
            visibility = false
            onFocusChangeListener = { item, hasFocus ->
                onItemFocusChanged(item, hasFocus)
            }

            onDataLoaded = { onDataLoaded(ContentType.MOVIE, it) }
            fragmentMap[ContentType.MOVIE] = this
        }
        (childFragmentManager.findFragmentById(R.id.tv_show_fragment) as? TvShowRecentSectionFragment)?.apply {
            visibility = false
            onFocusChangeListener = { item, hasFocus ->
                onItemFocusChanged(item, hasFocus)
            }
            onDataLoaded = { onDataLoaded(ContentType.TVSHOW, it) }
            fragmentMap[ContentType.TVSHOW] = this
        }
        (childFragmentManager.findFragmentById(R.id.sport_event_fragment) as? SportEventRecentSectionFragment)?.apply {
            visibility = false
            onFocusChangeListener = { item, hasFocus ->
                onItemFocusChanged(item, hasFocus)
            }
            onDataLoaded = { onDataLoaded(ContentType.SPORTEVENT, it) }
            fragmentMap[ContentType.SPORTEVENT] = this
        }
        (childFragmentManager.findFragmentById(R.id.live_tv_fragment) as? LiveTvRecentSectionFragment)?.apply {
            visibility = false
            onFocusChangeListener = { item, hasFocus ->
                onItemFocusChanged(item, hasFocus)
            }
            onDataLoaded = { onDataLoaded(ContentType.LIVETV, it) }
            fragmentMap[ContentType.LIVETV] = this
        }
    }

    override fun initViewModels() {
    }

    /**
     * Forwards to each registered section that is itself an AbsRefreshableFragment; the as? cast
     * skips absent or non-refreshable ones.
     */
    override fun refresh() {
        (fragmentMap[ContentType.MOVIE] as? AbsRefreshableFragment)?.refresh()
        (fragmentMap[ContentType.TVSHOW] as? AbsRefreshableFragment)?.refresh()
        (fragmentMap[ContentType.SPORTEVENT] as? AbsRefreshableFragment)?.refresh()
        (fragmentMap[ContentType.LIVETV] as? AbsRefreshableFragment)?.refresh()
    }

    private fun <T> onDataLoaded(type: ContentType, list: List<T>) {

        checkedList[type] = list.isNotEmpty()

        // Sections are shown in order, only up to the first one that has not reported yet
        val checkedItems = fragmentMap.keys.takeWhile { checkedList[it] != null }
        // Example: MOVIE returned items, TVSHOW has not reported and SPORTEVENT returned items, so
        // checkedItems is [MOVIE] and only movies show; SPORTEVENT stays hidden until TVSHOW
        // reports.
        val visibleFragments = checkedItems.filter { checkedList[it].isTrue() }
        fragmentMap.forEach { it.value.visibility = it.key in visibleFragments }

        // The spinner stops as soon as one section with items is visible.
        if (visibleFragments.isNotEmpty()) handleLoading(false)
        // Checks all four ContentType entries rather than only registered sections, so the host is
        // told only once every type has reported an empty list.
        if (checkedList.values.all { it == false }) onEmptyData()
    }

    private fun <T> onItemFocusChanged(item: T, hasFocus: Boolean) {
        // Only focus gains matter, and the context check skips callbacks while the fragment is not
        // attached, where requireContext would throw.
        if (hasFocus && context != null) {
            requireView().findViewById<View>(R.id.main_details)?.apply {
                visibility = if (item is MainDetailsHolder) View.VISIBLE else View.GONE
            }
            requireView().findViewById<View>(R.id.card_details)?.apply {
                visibility = if (item is LiveTv || item is SportEvent) View.VISIBLE else View.GONE
            }
            if (item is MainDetailsHolder) {
                // TvShow is the one MainDetailsHolder for which the duration row is hidden.
                requireView().findViewById<TextView>(R.id.duration_text)?.visibility =
                    View.VISIBLE.takeIf { item !is TvShow } ?: View.GONE
                mainDetailsViewHolder?.update(item)
                requireContext().apply {
                    ImageUtils.loadWithoutPlaceholder(this,
                        item.bannerUrl,
                        requireView().findViewById(R.id.image_background))
                }
            } else if (item is LiveTv) {
                // Live TV and sport events use a fixed drawable as background instead of a
                // per-item URL.
                cardDetailsViewHolder?.update(item)
                requireContext().apply {
                    ImageUtils.load(this,
                        R.drawable.live_tv_banner,
                        requireView().findViewById(R.id.image_background))
                }
            } else if (item is SportEvent) {
                cardDetailsViewHolder?.update(item)
                requireContext().apply {
                    ImageUtils.load(this,
                        R.drawable.sports_vod_banner,
                        requireView().findViewById(R.id.image_background))
                }
            }
        }
    }

    enum class ContentType(val id: Int) {
        MOVIE(0),
        TVSHOW(1),
        SPORTEVENT(2),
        LIVETV(3)
    }
}
