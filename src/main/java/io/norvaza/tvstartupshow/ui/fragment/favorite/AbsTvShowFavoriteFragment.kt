/*
 * Specializes the favorites screen for TV shows. The list comes from a fragment-scoped view model,
 * and updates go through an activity-scoped one shared with other fragments of the activity. Cards
 * are shown by a paging adapter, and clicking a card opens that show. checkFavoriteRemove takes a
 * removal recorded in the shared buffer and applies it to the adapter.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteTvShowViewModel
import io.norvaza.data.entity.TvShow
import io.norvaza.tvstartupshow.objects.NavigationUtils
import io.norvaza.tvstartupshow.ui.adapter.CardViewablePagingAdapter

abstract class AbsTvShowFavoriteFragment(
        private val loadLimit: Int,
        @LayoutRes contentLayoutId: Int,
        refreshOnResume: Boolean
) : AbsFavoriteFragment<TvShow, CardViewablePagingAdapter<TvShow>>(contentLayoutId, refreshOnResume) {

    protected abstract val adjustWidth: Boolean

    override val viewModel: FavoriteTvShowViewModel by viewModels { appViewModelFactory }

    override val favoriteViewModel: UpdateFavoriteTvShowViewModel by activityViewModels { appViewModelFactory }

    override fun onItemClick(item: TvShow) {
        // requireContext throws if the fragment is not attached, unlike the sport-event click,
        // which does nothing in that case.
        NavigationUtils.gotoTvShow(requireContext(), item)
    }

    override fun createAdapter(dataSource: AbsPositionalDataSource<TvShow>) =
            CardViewablePagingAdapter(dataSource, adjustWidth, loadLimit)

    override fun checkFavoriteRemove() {
        // The safe cast turns both a missing entry and a value that is not a TvShow into null, so
        // only a recorded TvShow is removed.
        val item = buffer.get(LifecycleBuffer.TV_SHOW_FAVORITE_REMOVE_ITEM) as? TvShow
        if (item != null) {
            itemAdapter.remove(item)
        }
    }
}
