/*
 * Base for recent live TV rows. It ties the shared recent-list logic to live TV view models, with
 * the recent list scoped to this fragment and favorites to the host activity. A click starts
 * playback from the chosen channel.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.recent.RecentLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.LiveTvPlayObject
import io.norvaza.tvstartupshow.objects.PlayerUtils

sealed class AbsLiveTvRecentFragment(
    contentLayoutId: Int,
    refreshOnResume: Boolean
) : AbsRecentFragment<LiveTv>(contentLayoutId, refreshOnResume) {
    protected abstract val adjustWidth: Boolean

    override val recentViewModel: RecentLiveTvViewModel by viewModels { appViewModelFactory }

    override val favoriteViewModel: UpdateFavoriteLiveTvViewModel by activityViewModels { appViewModelFactory }

    override fun onItemClick(item: LiveTv) {
        val data = itemAdapter?.data ?: return
        // The play object holds the whole adapter list plus the clicked item's position; indexOf
        // gives -1 if the item is absent.
        val obj = LiveTvPlayObject(data, data.indexOf(item))
        context?.apply {
            PlayerUtils.play(this, obj, true)
        }
    }

    fun clearRecent() {
        recentViewModel.clearRecentLiveTvs()
    }
}
