/*
 * Shows TV show search results in a five-column grid, and a picked show opens its screen through
 * NavigationUtils. The search view model belongs to this fragment, while favourites use a view
 * model shared with the activity.
 */
package io.norvaza.tvstartupshow.ui.fragment.search

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.SearchTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.TvShow
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.adapter.CardViewableGridAdapter
import io.norvaza.tvstartupshow.ui.viewholder.CardViewableViewHolder

class TvShowsSearchGridFragment : AbsSearchGridFragment<TvShow, CardViewableViewHolder<TvShow>>() {

    /**
     * Five columns, the same as the movie grid.
     */
    override val gridSize = 5

    /**
     * Lazy, so it is created on first use and kept for the fragment's life.
     */
    override val itemGridAdapter by lazy { CardViewableGridAdapter<TvShow>(true, false) }

    override val viewModel: SearchTvShowViewModel by viewModels { appViewModelFactory }

    /**
     * Activity-scoped, so favourite changes made here are shared with other fragments.
     */
    override val favoriteViewModel: UpdateFavoriteTvShowViewModel by activityViewModels { appViewModelFactory }

    /**
     * Opens the show's screen rather than playing anything.
     */
    override fun onItemClick(item: TvShow) = NavigationUtils.gotoTvShow(requireContext(), item)

    companion object {
        // Sets the keyword the base class searches with.
        fun create(keyword: String) = TvShowsSearchGridFragment().apply { this.keyword = keyword }
    }
}
