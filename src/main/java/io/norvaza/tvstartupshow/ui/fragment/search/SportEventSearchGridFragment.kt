/*
 * Shows sport event search results in a three-column grid, and a picked event goes straight to the
 * player. The search view model is scoped to this fragment, while the favourite view model is
 * shared with the whole activity.
 */
package io.norvaza.tvstartupshow.ui.fragment.search

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.SearchSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.adapter.SportEventListAdapter
import io.norvaza.tvstartupshow.ui.viewholder.SportEventGridItemViewHolder

class SportEventSearchGridFragment : AbsSearchGridFragment<SportEvent, SportEventGridItemViewHolder>() {

    /**
     * Three columns, fewer than the movie and TV show grids.
     */
    override val gridSize = 3

    /**
     * Lazy, so the adapter is created on first access and reused after that.
     */
    override val itemGridAdapter by lazy { SportEventListAdapter(true) }

    override val viewModel: SearchSportEventViewModel by viewModels { appViewModelFactory }

    /**
     * Activity-scoped, so other fragments of the activity see the same favourite updates.
     */
    override val favoriteViewModel: UpdateFavoriteSportEventViewModel by activityViewModels { appViewModelFactory }

    /**
     * Plays only the clicked event, unlike live TV, which passes the whole result list to the
     * player.
     */
    override fun onItemClick(item: SportEvent) = PlayerUtils.play(requireContext(), item)

    companion object {
        // Instances made here carry the keyword to search for.
        fun create(keyword: String) = SportEventSearchGridFragment().apply { this.keyword = keyword }
    }
}
