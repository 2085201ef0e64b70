/*
 * Supplies the movie pieces AbsSectionFragment works with: a fragment-scoped list view model, an
 * activity-scoped favorite view model, and one lazily built adapter that initViews binds to the
 * section grid and refresh invalidates.
 */
package io.norvaza.tvstartupshow.ui.fragment.home.section

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import io.norvaza.core.viewmodel.home.HomeMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.Movie
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.adapter.HomeSectionListAdapter

class HomeMovieFragment : AbsSectionFragment<Movie>() {

    companion object {
        fun create(): HomeMovieFragment {
            return HomeMovieFragment()
        }
    }

    override val viewModel: HomeMovieViewModel by viewModels { appViewModelFactory }

    /**
     * Activity scope lets other fragments in the same activity share this favorite view model
     * instance.
     */
    override val favoriteViewModel: UpdateFavoriteMovieViewModel by activityViewModels { appViewModelFactory }

    override val sectionListAdapter: HomeSectionListAdapter<Movie> by lazy { HomeSectionListAdapter<Movie>() }

    /**
     * requireContext throws if the fragment is not attached to a context when the click arrives.
     */
    override fun onItemClick(item: Movie) = NavigationUtils.gotoMovie(requireContext(), item)

    override fun initViews() {
        super.initViews()
        // Runs after super.initViews; requireView throws if the fragment's view does not exist
        // yet.
        val verticalGridView: VerticalGridView = requireView().findViewById(R.id.section_vertical_grid)
        verticalGridView.adapter = sectionListAdapter
    }

    override fun refresh() {
        sectionListAdapter.invalidateChildren()
    }

}
