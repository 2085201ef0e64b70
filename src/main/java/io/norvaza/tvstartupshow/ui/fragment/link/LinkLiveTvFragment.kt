/*
 * Shows the live TV categories from the shared LinkViewModel as sections in a vertical grid, and
 * starts playback when a channel in them is clicked. initViewModels subscribes to the category
 * data and requests an M3U refresh. initViews binds the grid to the same adapter and sets its
 * spacing and click handling.
 */
package io.norvaza.tvstartupshow.ui.fragment.link

import androidx.fragment.app.viewModels
import androidx.leanback.widget.VerticalGridView
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.viewmodel.LinkViewModel
import io.norvaza.data.entity.LiveTvPlayObject
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.PlayerUtils
import io.norvaza.tvstartupshow.ui.adapter.LiveTvSectionListAdapter
import io.norvaza.tvstartupshow.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvstartupshow.ui.fragment.base.AbsFragment

class LinkLiveTvFragment : AbsFragment(R.layout.fragment_link_livetv) {

  companion object {
    fun create() = LinkLiveTvFragment()
  }

  private val viewModel: LinkViewModel by viewModels {
    appViewModelFactory
  }

  /**
   * Lazy creation means initViewModels and initViews share one adapter instance, whichever of them
   * runs first.
   */
  private val liveTvSectionListAdapter by lazy { LiveTvSectionListAdapter() }

  override fun initViewModels() {
    // The observer is registered before the refresh is requested, and each delivered category list
    // replaces the adapter's contents through onCategories.
    viewModel.liveTvCategoryLiveData.handle(this, ::onCategories)

    viewModel.updateM3u()
  }

  private fun onCategories(categories: List<LiveTvCategory>) {
    liveTvSectionListAdapter.update(categories)
  }

  override fun initViews() {
    val verticalGridView = requireView().findViewById<VerticalGridView>(R.id.vertical_grid)

    verticalGridView.adapter = liveTvSectionListAdapter
    // Item spacing is the xlarge padding dimension in pixels, truncated from float to int by
    // toInt.
    verticalGridView.addItemDecoration(
        VerticalListItemDecoration(
            verticalGridView.resources.getDimension(R.dimen.padding_xlarge).toInt()
        )
    )

    // The clicked channel is wrapped as a one-item list starting at index 0, so the player gets
    // only that channel.
    liveTvSectionListAdapter.setOnClick { liveTv ->
      PlayerUtils.play(
          requireContext(),
          LiveTvPlayObject(
              listOf(liveTv),
              0
          ),
          false
      )
    }
  }

}
