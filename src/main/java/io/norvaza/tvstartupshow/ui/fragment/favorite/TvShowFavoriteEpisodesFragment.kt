/*
 * Lists the user's favorite TV show episodes in a vertical paged grid with a loading spinner and
 * play action. initViewModels builds the adapter from the view model's data source, and initViews
 * reads that lateinit adapter, so initViewModels must run first. When a page loads, an empty
 * result calls onEmptyData, and loading is always turned off. refresh invalidates the adapter so
 * the list reloads, and only after it exists.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import androidx.paging.PositionalDataSource

import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.viewmodel.favorite.FavoriteTvShowEpisodeViewModel
import io.norvaza.data.entity.TvShow
import io.norvaza.spinner.ISpinnerHandler
import io.norvaza.spinner.Spinner
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.adapter.TvShowEpisodePagingAdapter
import io.norvaza.tvstartupshow.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvstartupshow.ui.fragment.home.HomeMyListFragment

class TvShowFavoriteEpisodesFragment : AbsRefreshableFragment(R.layout.fragment_favorite_episodes), ISpinnerHandler,
    HomeMyListFragment.IEmptyFragment {

    /**
     * Assigned only in initAdapter; reading it earlier throws.
     */
    private lateinit var episodeAdapter: TvShowEpisodePagingAdapter

    override var spinner: Spinner? = null
    /**
     * No-op by default; the owner replaces it to react when no episodes load.
     */
    override var onEmptyData: () -> Unit = {}

    private val viewModel: FavoriteTvShowEpisodeViewModel by viewModels { appViewModelFactory }

    companion object {
        fun create(): TvShowFavoriteEpisodesFragment {
            return TvShowFavoriteEpisodesFragment()
        }
    }

    override fun initViewModels() {
        initAdapter(viewModel.getDataSource(true))
    }

    override fun initViews() {
        // Loading is switched on only when connected, and onDataLoaded switches it off.
        if(NetworkUtils.isConnected(requireContext()))
            handleLoading(true)

        // Safe call, so nothing happens when no spinner is attached.
        this.spinner?.requestFocus()

        requireView().findViewById<VerticalGridView>(R.id.recycler_view).apply {
            this.adapter = episodeAdapter
            addItemDecoration(
                VerticalListItemDecoration(
                    resources.getDimension(R.dimen.padding_xgiant).toInt()
                )
            )
        }

        // context?.let skips playback if the fragment is detached when the click arrives.
        episodeAdapter.setOnPlayClick { item ->
            context?.let { ctx ->
                PlayerUtils.play(ctx, item)
            }
        }
    }

    override fun refresh() {
        // The adapter only exists once the view models have been initialized
        if (::episodeAdapter.isInitialized) {
            episodeAdapter.invalidate()
        }
    }

    private fun initAdapter(dataSource: PositionalDataSource<TvShow.Episode>) {
        TvShowEpisodePagingAdapter(dataSource).apply {
            // An empty list first notifies the owner, then loading is turned off either way.
            onDataLoaded = {
                if (it.isEmpty()) onEmptyData.invoke()
                handleLoading(false)
            }

            // The adapter is initialised with the context before it is stored in episodeAdapter.
            this.init(requireContext())
        }.also {
            episodeAdapter = it
        }
    }

}
