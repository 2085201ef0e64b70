/*
 * Specializes the generic recent-items fragment for TV shows: clicking an item opens that show,
 * and clearRecent delegates to the recent view model. Recent state is scoped to this fragment,
 * while favorite state is shared across the activity.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.recent.RecentTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.TvShow
import io.norvaza.tvstartupshow.objects.NavigationUtils

sealed class AbsTvShowRecentFragment(@LayoutRes contentLayoutId: Int, refreshOnResume: Boolean) :
    AbsRecentFragment<TvShow>(contentLayoutId, refreshOnResume) {

    override val recentViewModel by viewModels<RecentTvShowViewModel> { appViewModelFactory }

    override val favoriteViewModel by activityViewModels<UpdateFavoriteTvShowViewModel> { appViewModelFactory }

    protected abstract val adjustWidth: Boolean

    /**
     * requireContext throws if the fragment is detached, whereas the sport-event variant just
     * ignores the click.
     */
    override fun onItemClick(item: TvShow) = NavigationUtils.gotoTvShow(requireContext(), item)

    fun clearRecent() = recentViewModel.clearRecentTvShows()
}
