/*
 * Shows movie search results in a five-column grid, and a picked movie opens its own screen
 * through NavigationUtils. The search view model belongs to this fragment, and the favourite view
 * model is shared across the activity.
 */
package io.norvaza.tvstartupshow.ui.fragment.search

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.search.SearchMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.Movie
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.adapter.CardViewableGridAdapter
import io.norvaza.tvstartupshow.ui.viewholder.CardViewableViewHolder

class MovieSearchGridFragment : AbsSearchGridFragment<Movie, CardViewableViewHolder<Movie>>() {

    /**
     * Five columns; the base grid uses this for its layout.
     */
    override val gridSize = 5

    /**
     * Lazy, so the adapter is built on first use, after the fragment exists.
     */
    override val itemGridAdapter by lazy { CardViewableGridAdapter<Movie>(true, false) }

    override val viewModel: SearchMovieViewModel by viewModels { appViewModelFactory }

    /**
     * Activity-scoped, so favourite changes here are seen by other fragments of the activity.
     */
    override val favoriteViewModel: UpdateFavoriteMovieViewModel by activityViewModels { appViewModelFactory }

    /**
     * Navigates rather than plays; the movie screen decides what happens next.
     */
    override fun onItemClick(item: Movie) = NavigationUtils.gotoMovie(requireContext(), item)

    companion object {
        // The keyword has to be set through here before the fragment is shown.
        fun create(keyword: String) = MovieSearchGridFragment().apply { this.keyword = keyword }
    }
}
