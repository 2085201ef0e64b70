/*
 * Base for recent movie rows. It ties the shared recent-list logic to movie view models, with
 * recent items scoped to this fragment and favorite updates to the host activity. A clicked movie
 * is passed to NavigationUtils.gotoMovie.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.recent.RecentMovieViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteMovieViewModel
import io.norvaza.data.entity.Movie
import io.norvaza.tvstartupshow.objects.NavigationUtils

sealed class AbsMovieRecentFragment(
    contentLayoutId: Int,
    refreshOnResume: Boolean
) : AbsRecentFragment<Movie>(contentLayoutId, refreshOnResume) {
    protected abstract val adjustWidth: Boolean

    override val recentViewModel: RecentMovieViewModel by viewModels { appViewModelFactory }

    override val favoriteViewModel: UpdateFavoriteMovieViewModel by activityViewModels { appViewModelFactory }

    override fun onItemClick(item: Movie) {
        // requireContext throws if the fragment is detached, while the live TV variant quietly
        // skips the click.
        NavigationUtils.gotoMovie(requireContext(), item)
    }

    fun clearRecent() {
        recentViewModel.clearRecentMovies()
    }
}
