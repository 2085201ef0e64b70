/*
 * Shows live TV search results in a four-column grid and starts playback when a channel is picked.
 * The search view model is scoped to this fragment, while the favourite view model is scoped to
 * the activity and shared with the other fragments there. Instances come from create, which sets
 * the keyword the base class searches for.
 */
package io.norvaza.tvstartupshow.ui.fragment.search

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.viewmodel.search.SearchLiveTvViewModel
import io.norvaza.core.viewmodel.update.favorite.UpdateFavoriteLiveTvViewModel
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.LiveTvPlayObject
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.adapter.LiveTvListAdapter
import io.norvaza.tvstartupshow.ui.viewholder.LiveTvItemViewHolder

class LiveTvSearchGridFragment : AbsSearchGridFragment<LiveTv, LiveTvItemViewHolder>() {

    override val gridSize = 4

    /**
     * Lazy, so LifecycleBuffer.get(this) runs on first use; its data list is also what a click
     * passes to the player, together with the clicked item's index.
     */
    override val itemGridAdapter by lazy { LiveTvListAdapter(true, LifecycleBuffer.get(this)) }

    override val viewModel: SearchLiveTvViewModel by viewModels { appViewModelFactory }

    /**
     * Activity-scoped, so favourite changes made here reach the other fragments of the same
     * activity.
     */
    override val favoriteViewModel: UpdateFavoriteLiveTvViewModel by activityViewModels { appViewModelFactory }

    /**
     * The channel plays within the results, so the player zaps through them.
     */
    override fun onItemClick(item: LiveTv) = PlayerUtils.play(
        requireContext(),
        LiveTvPlayObject(itemGridAdapter.data.toList(), itemGridAdapter.data.indexOf(item)),
        true
    )

    companion object {
        // Sets the keyword on the new instance, so fragments made any other way start without one.
        fun create(keyword: String) = LiveTvSearchGridFragment().apply { this.keyword = keyword }
    }
}
