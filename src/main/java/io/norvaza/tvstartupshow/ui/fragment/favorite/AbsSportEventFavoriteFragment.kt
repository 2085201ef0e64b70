/*
 * Specializes the favorites screen for sport events. The favorite list comes from a view model
 * scoped to this fragment, while favorite updates go through a view model scoped to the activity
 * and shared with its other fragments. Items are shown by a grid paging adapter built from the
 * data source, the constructor's load limit and the subclass's width flag. Clicking an item starts
 * playback, and focus changes only set a flag.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.viewmodel.favorite.FavoriteSportEventViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteSportEventViewModel
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.adapter.SportEventGridPageListAdapter

abstract class AbsSportEventFavoriteFragment(
        private val loadLimit: Int,
        @LayoutRes contentLayoutId: Int,
        refreshOnResume: Boolean
) : AbsFavoriteFragment<SportEvent, SportEventGridPageListAdapter>(contentLayoutId, refreshOnResume) {

    protected abstract val adjustWidth: Boolean

    /**
     * Set by any focus change and cleared in onStop, so it tells whether focus moved since the
     * fragment last stopped.
     */
    protected var wasFocusEvent = false

    override val viewModel: FavoriteSportEventViewModel by viewModels { appViewModelFactory }

    override val favoriteViewModel: UpdateFavoriteSportEventViewModel by activityViewModels { appViewModelFactory }

    override fun onStop() {
        super.onStop()
        wasFocusEvent = false
    }

    override fun onItemClick(item: SportEvent) {
        // The context is null once the fragment is detached, and then the click is ignored.
        context?.let { PlayerUtils.play(it, item) }
    }

    override fun onFocusChanged(item: SportEvent, hasFocus: Boolean) {
        wasFocusEvent = true
    }

    override fun createAdapter(dataSource: AbsPositionalDataSource<SportEvent>) =
            SportEventGridPageListAdapter(dataSource, loadLimit, adjustWidth)

    override fun checkFavoriteRemove() {
    }

    companion object {
        const val GRID_SIZE = 7
    }
}
