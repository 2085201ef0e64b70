/*
 * Specializes the generic recent-items fragment for sport events: clicking an item starts
 * playback, and clearRecent delegates to the recent view model. Because the class is sealed, its
 * subclasses must sit in this package and module.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.recent.RecentSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.objects.PlayerUtils

sealed class AbsSportEventRecentFragment(@LayoutRes contentLayoutId: Int, refreshOnResume: Boolean) :
    AbsRecentFragment<SportEvent>(contentLayoutId, refreshOnResume) {

    override val recentViewModel by viewModels<RecentSportEventViewModel> { appViewModelFactory }

    /**
     * This model is scoped to the activity, so favorite updates are shared with other fragments,
     * while the recent model above lives per fragment.
     */
    override val favoriteViewModel by activityViewModels<UpdateFavoriteSportEventViewModel> { appViewModelFactory }

    protected abstract val adjustWidth: Boolean

    override fun onItemClick(item: SportEvent) {
        // A detached fragment has a null context, so the click is silently ignored.
        PlayerUtils.play(context ?: return, item)
    }

    fun clearRecent() = recentViewModel.clearRecentSportEvents()

}
