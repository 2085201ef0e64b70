/*
 * Shows search results for a keyword in a vertical grid, passes hint suggestions to a parent
 * HomeSearchFragment and toggles favorites on long click. updateKeyword stores the keyword and
 * asks for hints when it changes. search checks the keyword and sends a coded form to viewModel.
 * Results come back through resultLiveData, observed in onCreate, and hints through hintsLiveData,
 * observed in initViewModels. A scroll listener re-computes the grid's fading edges from whether
 * the first and last items are fully on screen. Subclasses supply the column count, adapter, view
 * models and item click handling.
 */
package io.norvaza.tvstartupshow.ui.fragment.search

import android.animation.ValueAnimator
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bosphere.fadingedgelayout.FadingEdgeLayout
import io.norvaza.core.adapter.AbsFavorableAdapter
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.viewmodel.search.AbsSearchViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.Alert
import io.norvaza.tvstartupshow.objects.showNothingFoundDialog
import io.norvaza.tvstartupshow.ui.activity.base.AbsActivity
import io.norvaza.tvstartupshow.ui.decorations.GridItemDecoration
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvstartupshow.ui.widget.SmoothVerticalGridView

abstract class AbsSearchGridFragment<T, E : AbsSimpleAdapter.ViewHolder<T>>(refreshOnResume: Boolean = true) :
    AbsRefreshableFragment(R.layout.fragment_vertical_grid_view, refreshOnResume), ISearchFragment
    where T : Identifiable, T : Favorable {

    companion object {

        /**
         * Number of hints asked of viewModel per query.
         */
        private const val HINTS_AMOUNT = 20

        private const val PERCENT_CODE = "%2525"

        private const val SLASH_CODE = "$2F"

        private const val DOT_CODE = ""
    }

    protected abstract val gridSize: Int

    protected abstract val itemGridAdapter: AbsFavorableAdapter<T, E>

    protected abstract val viewModel: AbsSearchViewModel<T>

    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>

    // Kept across view rebuilds, so initViews can run the last search again on a fresh view.
    var keyword = ""

    // Stays true until addFading first finds only the first item fully visible. That first time
    // the fades are set at once; later times they animate.
    private var isInitial = true

    // Null while the adapter holds no data, so callers get the grid only when it shows results.
    override val itemContainer: View?
        get() = if (itemGridAdapter.data.isEmpty()) null else requireView().findViewById(R.id.recycler_view)

    // The result is observed once per fragment, not on every view rebuild, so a result already
    // shown is not delivered again when the view comes back (Back from a hint's page).
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.resultLiveData.handle(this, { onSearchResult(it) })
    }

    override fun initViewModels() = with(viewModel) {

        // Only the data handler does anything; the other two handlers passed are empty lambdas.
        hintsLiveData.handle(this@AbsSearchGridFragment, { onHints(it) }, { }, { })

        // With a blank keyword this ends in onHints with an empty list rather than a view model
        // call.
        getHints(keyword)
    }

    override fun initViews() {

        requireView().findViewById<SmoothVerticalGridView>(R.id.recycler_view).apply {

            isFocusable = false
            setNumColumns(gridSize)

            itemGridAdapter.run {

                onClickListener = { onItemClick(it) }
                onLongClickListener = { item -> onItemLongClick(item) }

                setAdapter(itemGridAdapter)
            }

            val fadingEdgeLayout = requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
            // Turns on fading for the top and bottom edges only; addFading later sets their sizes.
            fadingEdgeLayout?.setFadeEdges(true, false, true, false)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                    addFading()

                    super.onScrolled(recyclerView, dx, dy)
                }
            })

            val spacing = resources.getDimensionPixelSize(R.dimen.padding_normal)

            // Clears earlier decorations so spacing is not added twice if initViews runs again on
            // a grid that already has one.
            while (itemDecorationCount > 0) {

                removeItemDecorationAt(0)
            }

            addItemDecoration(GridItemDecoration(spacing, gridSize))
        }

        if (keyword.isNotBlank()) search(keyword)
    }

    override fun refresh() {

        // Refreshes only when results are shown, handing the view model a copy of the current
        // list.
        if (itemGridAdapter.itemCount > 0) {

            viewModel.update(itemGridAdapter.data.toList(), false)
        }
    }

    abstract fun onItemClick(item: T)

    override fun updateKeyword(keyword: String) {

        // Hints are requested only when the keyword changes, but the keyword is stored every time.
        if (this.keyword != keyword) {

            getHints(keyword)
        }

        this.keyword = keyword
    }

    // A blank keyword shows an alert instead of searching; a valid one is sent in coded form.
    override fun search(keyword: String) = if (validateKeyword(keyword)) {

        viewModel.search(codeSymbols(keyword), true)

    } else {

        showInvalidKeyword()
    }

    override fun getHints(keyword: String) = if (validateKeyword(keyword)) {

        // Hints use the raw keyword, unlike search, which goes through codeSymbols.
        viewModel.getHints(keyword, HINTS_AMOUNT)

    } else {

        onHints(emptyList())
    }

    // An empty result shows a dialog and leaves the grid's current items in place.
    private fun onSearchResult(data: List<T>) = if (data.isEmpty()) {

        showNothingFoundDialog(requireContext())

    } else {

        itemGridAdapter.updateSoftly(data)
    }

    // Inside apply, requireView() is the parent's view. Hints are dropped if the parent is not a
    // HomeSearchFragment or its search field is empty, and items with blank titles are filtered
    // out.
    protected fun onHints(data: List<T>) {
        (parentFragment as? HomeSearchFragment)?.apply {

            val editText = requireView().findViewById<EditText>(R.id.search_edittext)

            if (editText.text.isNotEmpty())
                setHints(data.filter { item -> item.title.isNotBlank() })
        }
    }

    private fun onItemLongClick(item: T) {

        context?.apply {

            // When offline, an error dialog is shown and the item's favorite state stays
            // unchanged.
            if (!NetworkUtils.isConnected(this)) {

                val activity = activity as AbsActivity

                activity.errorDialog?.showDataErrorAlert(this, DataErrorType.ConnectionError)

                return
            }

            // toggleFavorite gets the item before its flag is flipped, so it sees the old state.
            // The local flip then updates the cell without waiting for a reload.
            favoriteViewModel.toggleFavorite(item)

            item.isFavorite = !item.isFavorite

            itemGridAdapter.updateItem(item)

            ToastUtils.showFavoriteToast(this, item)
        }
    }

    private fun codeSymbols(text: String): String =

        text.replace("%", PERCENT_CODE).replace("/", SLASH_CODE).replace(".", DOT_CODE).trim()

    private fun validateKeyword(keyword: String) = keyword.isNotBlank()

    private fun showInvalidKeyword() = getString(R.string.search_invalid_query).showDialog()

    private fun String.showDialog() {

        // The OK button gets focus so a remote can dismiss the alert directly.
        Alert(requireContext())
            .setTitle(this)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show().getButton(DialogInterface.BUTTON_POSITIVE)?.requestFocus()
    }

    // Fades only the edges of the grid beyond which items are cut off
    private fun addFading() {

        // Null when position 0 is not laid out, which counts as not fully visible.
        val firstView =
            requireView().findViewById<SmoothVerticalGridView>(R.id.recycler_view).layoutManager?.findViewByPosition(0)

        val lastView = requireView().findViewById<SmoothVerticalGridView>(R.id.recycler_view)?.adapter?.let {

            val lastPosition = it.itemCount - 1

            requireView().findViewById<SmoothVerticalGridView>(R.id.recycler_view).layoutManager
                ?.findViewByPosition(lastPosition)
        }

        val bounds = Rect()

        var isFirstFullyVisible = false

        var isLastFullyVisible = false

        // A view counts as fully visible when its on-screen rectangle matches its full width and
        // height. bounds is reused for both checks.
        if (firstView?.getGlobalVisibleRect(bounds) == true
            && firstView.height == bounds.height()
            && firstView.width == bounds.width()
        ) isFirstFullyVisible = true

        if (lastView?.getGlobalVisibleRect(bounds) == true
            && lastView.height == bounds.height()
            && lastView.width == bounds.width()
        ) isLastFullyVisible = true

        when {
            // Both ends visible means nothing is cut off, so all fades are cleared.
            isFirstFullyVisible && isLastFullyVisible -> {

                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(0, 0, 0, 0)
            }

            // Scrolled to the top: only the bottom edge fades.
            isFirstFullyVisible -> {

                if (isInitial) {
                    requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)
                        ?.setFadeSizes(0, 0, resources.getDimensionPixelSize(R.dimen.back_button_size), 0)

                    isInitial = false

                } else {
                    // Shrinks the top fade from 50 to 0 px over 50 ms rather than removing it
                    // abruptly.
                    val animator = ValueAnimator.ofInt(50, 0)
                    animator.duration = 50
                    animator.addUpdateListener { animation ->
                        requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                            animation.animatedValue as Int, 0, resources.getDimensionPixelSize(R.dimen.back_button_size), 0
                        )
                    }
                    animator.start()
                }
            }

            else -> {

                // Off the top edge: both edges get a fade of back_button_size, before the check
                // below refines the bottom edge.
                requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                    resources.getDimensionPixelSize(R.dimen.back_button_size),
                    0,
                    resources.getDimensionPixelSize(R.dimen.back_button_size),
                    0
                )

                // If the last item is fully visible, the bottom fade is removed and only the top
                // edge fades.
                if (isLastFullyVisible) {
                    requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                        resources.getDimensionPixelSize(R.dimen.back_button_size),
                        0,
                        0,
                        0
                    )

                } else {
                    requireView().findViewById<FadingEdgeLayout>(R.id.fel_layout)?.setFadeSizes(
                        resources.getDimensionPixelSize(R.dimen.back_button_size),
                        0,
                        resources.getDimensionPixelSize(R.dimen.back_button_size),
                        0
                    )
                }
            }
        }
    }
}
