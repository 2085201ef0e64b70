/*
 * Combines four favorite sections (movies, TV shows, sport events, live TV) into one screen, each
 * held as a child fragment. initViews finds each section, hides it, routes its data and focus
 * callbacks here, and registers it in fragmentMap. Every data report updates checkedList.
 * onDataLoaded then recomputes which sections are shown, ends loading, and calls onEmptyData once
 * every type has reported no items. Focusing an item in any section drives the shared details
 * panel and the background banner.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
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
import io.norvaza.tvstartupshow.ui.fragment.home.HomeMyListFragment
import io.norvaza.tvstartupshow.ui.viewholder.CardDetailsViewHolder
import io.norvaza.tvstartupshow.ui.viewholder.MainDetailsViewHolder

class AllFavoriteFragment : AbsRefreshableFragment(R.layout.fragment_all_favorite), ISpinnerHandler, HomeMyListFragment.IEmptyFragment
{
    private var mainDetailsViewHolder: MainDetailsViewHolder? = null
    private var cardDetailsViewHolder: CardDetailsViewHolder? = null

    override var spinner: Spinner? = null

    // Called from onDataLoaded when every content type has reported an empty list.
    override var onEmptyData: () -> Unit = {}

    // null means the section has not reported its data yet
    private val checkedList: MutableMap<ContentType, Boolean?> = ContentType.values().map { it to null }.toMap().toMutableMap()
    // Insertion order (MOVIE, TVSHOW, SPORTEVENT, LIVETV) is the display order that onDataLoaded
    // walks. A section not found in the layout gets no entry.
    private val fragmentMap: MutableMap<ContentType, VisibleFragment> = mutableMapOf()

    override fun initViews()
    {
        spinner?.requestFocus()
        // Loading stays on until the first section reports through onDataLoaded.
        handleLoading(true)

        mainDetailsViewHolder = MainDetailsViewHolder(requireView().findViewById(R.id.main_details))
        cardDetailsViewHolder = CardDetailsViewHolder(requireView().findViewById(R.id.card_details))

        val movieFragment: MovieFavoriteSectionFragment? = childFragmentManager.findFragmentById(R.id.movie_fragment) as? MovieFavoriteSectionFragment
        // Hidden until its own data arrives; the three sections below follow the same pattern.
        movieFragment?.visibility = false
        movieFragment?.onFocusChangeListener = { item, hasFocus -> onItemFocusChanged(item, hasFocus) }
        movieFragment?.onDataLoaded = { onDataLoaded(ContentType.MOVIE, it) }
        movieFragment?.let { fragmentMap[ContentType.MOVIE] = it }


        val tvShowFragment: TvShowFavoriteSectionFragment? = childFragmentManager.findFragmentById(R.id.tv_show_fragment) as? TvShowFavoriteSectionFragment
        tvShowFragment?.visibility = false
        tvShowFragment?.onFocusChangeListener = { item, hasFocus -> onItemFocusChanged(item, hasFocus) }
        tvShowFragment?.onDataLoaded = { onDataLoaded(ContentType.TVSHOW, it) }
        tvShowFragment?.let { fragmentMap[ContentType.TVSHOW] = it }

        val sportEventFragment: SportEventFavoriteSectionFragment? = childFragmentManager.findFragmentById(R.id.sport_event_fragment) as? SportEventFavoriteSectionFragment
        sportEventFragment?.visibility = false
        sportEventFragment?.onFocusChangeListener = { item, hasFocus -> onItemFocusChanged(item, hasFocus) }
        sportEventFragment?.onDataLoaded = { onDataLoaded(ContentType.SPORTEVENT, it) }
        sportEventFragment?.let { fragmentMap[ContentType.SPORTEVENT] = it }

        val liveTvFragment: LiveTvFavoriteSectionFragment? = childFragmentManager.findFragmentById(R.id.live_tv_fragment) as? LiveTvFavoriteSectionFragment
        liveTvFragment?.visibility = false
        liveTvFragment?.onFocusChangeListener = { item, hasFocus -> onItemFocusChanged(item, hasFocus) }
        liveTvFragment?.onDataLoaded = { onDataLoaded(ContentType.LIVETV, it) }
        liveTvFragment?.let { fragmentMap[ContentType.LIVETV] = it }

        // Default banner, replaced by item banners as items gain focus.
        ImageUtils.load(requireContext(), R.drawable.all_my_list_banner, requireView().findViewById(R.id.image_background))
    }

    override fun initViewModels()
    {
    }

    // Only sections that are AbsRefreshableFragment are refreshed, each reporting again through
    // onDataLoaded.
    override fun refresh()
    {
        (fragmentMap[ContentType.MOVIE] as? AbsRefreshableFragment)?.refresh()
        (fragmentMap[ContentType.TVSHOW] as? AbsRefreshableFragment)?.refresh()
        (fragmentMap[ContentType.SPORTEVENT] as? AbsRefreshableFragment)?.refresh()
        (fragmentMap[ContentType.LIVETV] as? AbsRefreshableFragment)?.refresh()
    }

    private fun <T> onDataLoaded(type: ContentType, data: List<T>)
    {
        // A section can report after this screen was replaced by another category's, with no view.
        if (view == null) return
        // A repeated report for a type overwrites its earlier value.
        checkedList[type] = data.isNotEmpty()

        // sections are shown in order, only once every section before them has reported
        val visibleTypes = fragmentMap.keys.takeWhile { checkedList[it] != null }
            .filter { checkedList[it].isTrue() }

        // With MOVIE true, TVSHOW still null and SPORTEVENT true, takeWhile stops at TVSHOW, so
        // only MOVIE is shown and SPORTEVENT waits.
        fragmentMap.forEach { (key, fragment) ->
            fragment.visibility = visibleTypes.contains(key)
        }

        // Runs on every report, so loading ends as soon as any one section reports.
        handleLoading(false)

        // checkedList always holds all four types, so this fires only after each has reported an
        // empty list; any null entry blocks it.
        if (checkedList.values.all { it == false }) onEmptyData()
    }

    // Generic so each section can pass its own entity type; the item's runtime type picks the
    // details panel and banner.
    private fun <T> onItemFocusChanged(item: T?, hasFocus: Boolean)
    {
        // On focus loss the panel keeps the last focused item. A null context means the fragment
        // is detached, where requireContext would throw.
        if (!hasFocus || context == null) return
        requireView().findViewById<View?>(R.id.main_details)?.isVisible = item is MainDetailsHolder
        requireView().findViewById<View?>(R.id.card_details)?.isVisible = item is LiveTv || item is SportEvent
        // MainDetailsHolder is matched first, so an item of that type takes the first branch
        // whatever else it is.
        when (item)
        {
            is MainDetailsHolder -> {
                // Duration is hidden for TV shows and shown for other MainDetailsHolder items.
                requireView().findViewById<TextView>(R.id.duration_text)?.isVisible = item !is TvShow
                mainDetailsViewHolder?.update(item)
                ImageUtils.loadWithoutPlaceholder(requireContext(), item.bannerUrl, requireView().findViewById(R.id.image_background))
            }
            is LiveTv -> {
                cardDetailsViewHolder?.update(item)
                ImageUtils.load(requireContext(), R.drawable.live_tv_banner, requireView().findViewById(R.id.image_background))
            }
            is SportEvent -> {
                cardDetailsViewHolder?.update(item)
                ImageUtils.load(requireContext(), R.drawable.sports_vod_banner, requireView().findViewById(R.id.image_background))
            }
        }
    }

    enum class ContentType (val id: Int)
    {
        MOVIE(0), TVSHOW(1), SPORTEVENT(2), LIVETV(3)
    }

    companion object
    {
        fun create(): AllFavoriteFragment
        {
            return AllFavoriteFragment()
        }
    }
}
