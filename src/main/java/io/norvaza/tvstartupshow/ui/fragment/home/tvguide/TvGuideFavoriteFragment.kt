/*
 * Favourite channels guide for My List. It receives My List's spinner through create, hides the
 * spinner in its own layout and focuses the given one instead. Loading starts when the view models
 * are set up, and an empty result calls onEmptyData, which does nothing until the holder sets it.
 */
package io.norvaza.tvstartupshow.ui.fragment.home.tvguide

import android.view.View
import androidx.fragment.app.viewModels
import io.norvaza.core.viewmodel.tvguide.FavoriteTvGuideViewModel
import io.norvaza.data.entity.LiveTv
import io.norvaza.spinner.Spinner
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.fragment.home.HomeMyListFragment

/**
 * My List's guide of the favourite channels, under My List's spinner in place of its own.
 */
class TvGuideFavoriteFragment : AbsTvGuideFragment(), HomeMyListFragment.IEmptyFragment {

    companion object {
        fun create(spinner: Spinner?) = TvGuideFavoriteFragment().apply { this.spinner = spinner }
    }

    override var onEmptyData: () -> Unit = {}

    override val viewModel: FavoriteTvGuideViewModel by viewModels { appViewModelFactory }

    override fun initViewModels() {
        super.initViewModels()
        viewModel.update(true)
    }

    override fun initViews() {
        super.initViews()
        requireView().findViewById<Spinner>(R.id.spinner).visibility = View.GONE
        spinner?.requestFocus()
    }

    override fun onLiveTvs(liveTvs: List<LiveTv>) {
        super.onLiveTvs(liveTvs)
        // Runs on every delivery, so each empty result calls it again.
        if (liveTvs.isEmpty()) onEmptyData()
    }
}
