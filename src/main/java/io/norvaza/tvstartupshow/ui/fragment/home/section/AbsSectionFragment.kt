/*
 * Drives a home section screen that shows categories of items with a details panel and a
 * background banner. Category lists from viewModel go to onCategories, which switches between the
 * empty and content layouts and passes the list to sectionListAdapter. initViews sets up the
 * offline state, the grid's fade edges and spacing, and connects the adapter's click, long-click
 * and focus callbacks to this class. A long click toggles an item's favorite state through
 * favoriteViewModel and redraws its row. Focus fills the details panel, which must be created in
 * initViews before any focus callback arrives.
 */
package io.norvaza.tvstartupshow.ui.fragment.home.section

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.leanback.widget.VerticalGridView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.bosphere.fadingedgelayout.FadingEdgeLayout

import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.viewmodel.home.AbsHomeViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.MainDetailsHolder
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.ImageUtils
import io.norvaza.tvstartupshow.ui.activity.MainActivity
import io.norvaza.tvstartupshow.ui.activity.base.AbsActivity
import io.norvaza.tvstartupshow.ui.adapter.base.ITvSectionListAdapter
import io.norvaza.tvstartupshow.ui.decorations.VerticalListItemDecoration
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvstartupshow.ui.viewholder.MainDetailsViewHolder
import io.norvaza.tvstartupshow.ui.widget.BackgroundImage

/**
 * Base fragment for home sections that show lists of categories.
 * @param T the type of the items in the lists of sections.
 * @property viewModel the [AbsHomeViewModel] that provides the categories.
 */
abstract class AbsSectionFragment<T> :
    AbsRefreshableFragment(R.layout.fragment_container_with_metadata) where T : Identifiable, T : Favorable {

    protected abstract val viewModel: AbsHomeViewModel<T>
    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>
    /**
     * Receives both whole category lists from onCategories and single-item updates from
     * onItemLongClick.
     */
    abstract val sectionListAdapter: ITvSectionListAdapter<T>
    protected abstract fun onItemClick(item: T)

    /**
     * Assigned in initViews; onItemFocus throws if a focus event arrives before that.
     */
    private lateinit var mainDetailsViewHolder: MainDetailsViewHolder

    override fun initViewModels() {
        // Each category list the view model publishes is passed to onCategories, with this
        // fragment passed as the owner.
        viewModel.categoryLiveData.handle(this, Observer(::onCategories))
        viewModel.update(true)
    }

    override fun initViews() {
        // Offline is checked only here; a later non-empty list in onCategories makes
        // content_layout visible again.
        if (!NetworkUtils.isConnected(requireContext())) {
            requireView().findViewById<View>(R.id.offline_layout).isVisible = true
            requireView().findViewById<ConstraintLayout>(R.id.content_layout).isVisible = false
        }
        mainDetailsViewHolder = MainDetailsViewHolder(requireView().findViewById(R.id.main_details))
        val verticalGridView = requireView().findViewById<VerticalGridView>(R.id.section_vertical_grid)
        // Turns on the top and bottom fades only; their sizes are set on each scroll below.
        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeEdges(true, false, true, false)
        verticalGridView.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                // Drops the top fade on the first row and the bottom fade on the last row.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Both fades are first reset to back_button_size, then trimmed by position.
                    // With a single row, both checks below pass and the last one wins: top fade
                    // stays full and bottom becomes 0.
                    requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                        verticalGridView.resources.getDimensionPixelSize(R.dimen.back_button_size),
                        0,
                        verticalGridView.resources.getDimensionPixelSize(R.dimen.back_button_size),
                        0
                    )
                    if (verticalGridView.selectedPosition == 0) {
                        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                            0, 0, verticalGridView.resources.getDimensionPixelSize(R.dimen.back_button_size), 0
                        )
                    }
                    val adapter = recyclerView.adapter
                    // The null check skips the last-row case while the grid has no adapter.
                    if (adapter != null && verticalGridView.selectedPosition == adapter.itemCount - 1) {
                        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                            verticalGridView.resources.getDimensionPixelSize(R.dimen.back_button_size), 0, 0, 0
                        )
                    }
                    super.onScrolled(recyclerView, dx, dy)
                }
            }
        )
        // Spacing between rows comes from padding_xlarge, truncated to whole pixels.
        verticalGridView.addItemDecoration(
            VerticalListItemDecoration(verticalGridView.resources.getDimension(R.dimen.padding_xlarge).toInt())
        )
        // The adapter reports user actions through these lambdas, so all item handling stays in
        // this fragment.
        sectionListAdapter.apply {
            onClick = { onItemClick(it) }
            onLongClick = { onItemLongClick(it) }
            onFocus = { item, hasFocus -> onItemFocus(item, hasFocus) }
        }
    }

    private fun onItemLongClick(item: T) {
        // Returns silently when the fragment is no longer attached.
        val context = context ?: return
        if (NetworkUtils.isConnected(context)) {
            favoriteViewModel.toggleFavorite(item)
            // The local flag is flipped here so the row redraws and the toast shows the new state
            // at once.
            item.isFavorite = !item.isFavorite
            sectionListAdapter.update(item)
            ToastUtils.showFavoriteToast(context, item)
        } else {
            (activity as AbsActivity).errorDialog?.showDataErrorAlert(
                context, DataErrorType.ConnectionError
            )
        }
    }

    private fun onCategories(data: List<AbsHomeViewModel.PagedCategory<T>>) {
        // An empty list shows empty_layout and moves focus to navigate_btn.
        requireView().findViewById<LinearLayout>(R.id.empty_layout)?.isVisible = data.isEmpty()
            .also { if (it) requireView().findViewById<Button>(R.id.navigate_btn)?.requestFocus() }
        requireView().findViewById<ConstraintLayout>(R.id.content_layout)?.isVisible = data.isNotEmpty()
        // isInvisible keeps the background's space in the layout while the list is empty.
        requireView().findViewById<BackgroundImage>(R.id.background_image)?.isInvisible = data.isEmpty()
        sectionListAdapter.update(data)
        (activity as? MainActivity)?.clearSideBarFocus()
        // Caches row views beyond the defaults: for example, 5 categories give a cache of 8, so
        // scrolled-off rows are kept rather than rebound.
        requireView().findViewById<VerticalGridView>(R.id.section_vertical_grid).setItemViewCacheSize(data.size + 3)
    }

    /**
     * Called when a list item's focus state changes, invoked from the [ITvSectionListAdapter].
     * If the item is a [MainDetailsHolder] that has gained focus, its data is shown in the
     * [MainDetailsViewHolder] and its banner is loaded as the background image.
     * @param item the item that has received focus state change.
     * @param hasFocus whether the item has focus now.
     */
    protected fun onItemFocus(item: T, hasFocus: Boolean) {
        // Non-MainDetailsHolder items and focus loss leave the previously shown details in place.
        if (item is MainDetailsHolder && hasFocus) {
            mainDetailsViewHolder.update(item)
            // Without a context, the details still update but the banner load is skipped.
            context?.let {
                ImageUtils.loadWithoutPlaceholder(
                    it, item.bannerUrl, requireView().findViewById<ImageView>(R.id.image_background)
                )
            }
        }
    }
}
