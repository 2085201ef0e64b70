/*
 * Shows a paged list of favorite items in a TV fragment, with subclasses supplying the concrete
 * adapter, view models and item handlers. initViewModels builds the adapter from the view model's
 * data source for the current sort order, and initViews turns on loading, which onDataLoaded turns
 * off once the adapter delivers a page. A long press unfavorites an item through a second view
 * model and drops it from the list. Setting order rebuilds the adapter from a new data source.
 */
package io.norvaza.tvstartupshow.ui.fragment.favorite

import androidx.recyclerview.widget.RecyclerView
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.viewmodel.favorite.AbsFavoriteViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.spinner.ISpinnerHandler
import io.norvaza.spinner.Spinner
import io.norvaza.tvstartupshow.ui.activity.base.AbsActivity
import io.norvaza.tvstartupshow.ui.adapter.base.ITvPagingAdapter
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment
import io.norvaza.tvstartupshow.ui.fragment.base.ScrollableFragment
import io.norvaza.tvstartupshow.ui.fragment.home.HomeMyListFragment
import tv.apollogrouw.androidtv.R

abstract class AbsFavoriteFragment<T : Identifiable, AD : ITvPagingAdapter<T>>(
        contentLayoutId: Int,
        refreshOnResume: Boolean
) : AbsRefreshableFragment(contentLayoutId, refreshOnResume),
    ISpinnerHandler,
    ScrollableFragment,
        HomeMyListFragment.IEmptyFragment where T : Favorable {

    protected lateinit var buffer: LifecycleBuffer

    protected lateinit var itemAdapter: AD

    override var spinner: Spinner? = null

    protected abstract val viewModel: AbsFavoriteViewModel<T>

    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>

    protected abstract fun onFocusChanged(item: T, hasFocus: Boolean)
    protected abstract fun onItemClick(item: T)
    protected abstract fun setAdapter(adapter: AD)
    protected abstract fun checkFavoriteRemove()
    protected abstract fun createAdapter(dataSource: AbsPositionalDataSource<T>): AD

    var onDataLoaded: ((List<T>) -> Unit)? = null
    override var onEmptyData: () -> Unit = {}

    override fun initViewModels() {
        buffer = LifecycleBuffer.get(this)
        initAdapter(viewModel.getDataSource(true, viewModel.getOrder()))
    }

    override fun initViews() {
        val context = requireContext()
        // When offline, loading is never started and only the connection error dialog is shown.
        if (NetworkUtils.isConnected(context)) {
            handleLoading(true)
        } else {
            (activity as AbsActivity).errorDialog?.showDataErrorAlert(requireContext(), DataErrorType.ConnectionError)
        }
    }

    override fun refresh() {
        // The subclass hook runs first, then the adapter reloads from its data source.
        checkFavoriteRemove()
        itemAdapter.invalidate()
    }

    override fun scrollToTop() {
        view?.findViewById<RecyclerView>(R.id.recycler_view)?.smoothScrollToPosition(0)
    }

    /**
     * Runs at setup and on every order change, so each call replaces itemAdapter and rewires all
     * its callbacks.
     */
    private fun initAdapter(dataSource: AbsPositionalDataSource<T>) {
        itemAdapter = createAdapter(dataSource)
        itemAdapter.onDataLoaded = ::onDataLoaded
        itemAdapter.onClick = ::onItemClick
        itemAdapter.onFocus = ::onFocusChanged
        itemAdapter.onLongClick = ::onItemLongClick
        // Only favorite items are shown
        itemAdapter.filterFunction = { it.isFavorite }
        setAdapter(itemAdapter)
    }

    private fun onDataLoaded(data: List<T>) {
        handleLoading(false)
        val callback = onDataLoaded
        // A set onDataLoaded callback takes precedence, so with a callback set and an empty list,
        // onEmptyData is not called.
        if (callback != null) callback(data) else if (data.isEmpty()) onEmptyData()
    }

    private fun onItemLongClick(item: T) {
        context?.also { context ->
            if (NetworkUtils.isConnected(context)) {
                favoriteViewModel.toggleFavorite(item)
                // Flipped locally so the toast reflects the new state without waiting for the view
                // model.
                item.isFavorite = !item.isFavorite
                itemAdapter.remove(item)
                ToastUtils.showFavoriteToast(context, item)
            } else {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(context, DataErrorType.ConnectionError)
            }
        }
    }

    var order: SortOrders
        get() = viewModel.getOrder()
        set(order) {
            // setOrder returns the data source for the new order, and the adapter is rebuilt on
            // it.
            initAdapter(viewModel.setOrder(order))
        }
}
