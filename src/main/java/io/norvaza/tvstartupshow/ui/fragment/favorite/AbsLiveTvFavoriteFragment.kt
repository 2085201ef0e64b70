/*
 * Favourite channels grid for subclasses that choose the width adjustment and how to scroll. The
 * channels come from the favourite live TV view model, and checkFavoriteRemove takes out a channel
 * left in the buffer. The index of the focused channel is tracked so that refresh can return to
 * it.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.viewmodel.favorite.FavoriteLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.LiveTvPlayObject
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.adapter.LiveTvPagingAdapter

/**
 * A click plays the loaded channels from the clicked one; coming back scrolls to the channel that
 * had focus.
 */
abstract class AbsLiveTvFavoriteFragment(
        @LayoutRes layout: Int,
        refreshOnResume: Boolean
) : AbsFavoriteFragment<LiveTv, LiveTvPagingAdapter>(layout, refreshOnResume) {

    /**
     * Index in the loaded list; it stays 0 until a channel gains focus, so refresh then scrolls to
     * the first channel.
     */
    private var focusedPosition = 0

    override val viewModel: FavoriteLiveTvViewModel by viewModels { appViewModelFactory }

    override val favoriteViewModel: UpdateFavoriteLiveTvViewModel by activityViewModels { appViewModelFactory }

    abstract fun getAdjustWidth(): Boolean

    protected abstract fun scrollToPosition(position: Int)

    override fun onFocusChanged(item: LiveTv, hasFocus: Boolean) {
        // indexOf gives -1 when the item is not in dataList, and that value is stored.
        if (hasFocus) focusedPosition = itemAdapter.dataList.indexOf(item)
    }

    override fun onItemClick(item: LiveTv) {
        val liveTvs = itemAdapter.dataList
        // The player gets the whole loaded list and the clicked index; nothing plays once the
        // fragment has no context.
        context?.let { PlayerUtils.play(it, LiveTvPlayObject(liveTvs, liveTvs.indexOf(item)), true) }
    }

    override fun refresh() {
        super.refresh()
        scrollToPosition(focusedPosition)
    }

    override fun createAdapter(dataSource: AbsPositionalDataSource<LiveTv>) =
            LiveTvPagingAdapter(dataSource, adjustWidth = getAdjustWidth())

    override fun checkFavoriteRemove() {
        (buffer.get(LifecycleBuffer.LIVE_TV_FAVORITE_REMOVE_ITEM) as? LiveTv)?.let { itemAdapter.remove(it) }
    }
}
