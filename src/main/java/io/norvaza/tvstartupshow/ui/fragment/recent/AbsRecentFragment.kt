/*
 * Generic base for horizontal rows of recent items that can be marked as favorites. initViewModels
 * builds the adapter, subscribes to the recent view model's result and requests the list, and
 * refresh requests it again. Loaded items first update the adapter. They then go to the
 * onDataLoaded callback when it is set; otherwise an empty list shows a dialog and loading ends. A
 * long click toggles a favorite only while the network is connected.
 */
package io.norvaza.tvstartupshow.ui.fragment.recent

import androidx.leanback.widget.HorizontalGridView
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.handle
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.core.utils.NetworkUtils
import io.norvaza.core.utils.ToastUtils
import io.norvaza.core.viewmodel.recent.AbsRecentViewModel
import io.norvaza.core.viewmodel.update.favorite.AbsUpdateFavoriteViewModel
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.showEmptyRecentDialog
import io.norvaza.tvstartupshow.ui.activity.base.AbsActivity
import io.norvaza.tvstartupshow.ui.fragment.base.AbsRefreshableFragment

abstract class AbsRecentFragment<T>(
    contentLayoutId: Int,
    refreshOnResume: Boolean
) : AbsRefreshableFragment(contentLayoutId, refreshOnResume) where T : Identifiable, T : Favorable {

    protected abstract val itemAdapter: AbsSimpleAdapter<T, *>

    protected abstract val recentViewModel: AbsRecentViewModel<T>

    protected abstract val favoriteViewModel: AbsUpdateFavoriteViewModel<T>

    protected lateinit var buffer: LifecycleBuffer

    /**
     * Used to handle data loaded. Can be used to override default data load closure.
     */
    var onDataLoaded: ((List<T>) -> Unit)? = null

    protected abstract fun onItemClick(item: T)

    abstract fun onFocusChanged(item: T, hasFocus: Boolean)

    override fun initViewModels() {
        // The adapter is built before results are observed, because the result handler writes into
        // itemAdapter.
        initAdapter()
        buffer = LifecycleBuffer.get(this)

        // Initialize view-model; loading state is ignored here
        recentViewModel.resultLiveData.handle(this, {
            itemAdapter.update(it)
            onDataLoaded(it)
        }, loadingObserver = { })
        // This is the first load; later loads come from refresh.
        recentViewModel.getRecent()
    }

    override fun initViews() {
        requireView().findViewById<HorizontalGridView>(R.id.recycler_view).apply {
            adapter = itemAdapter
        }
    }

    override fun refresh() {
        recentViewModel.getRecent()
    }

    /**
     * Passes loaded items to the custom callback if set, otherwise notifies user if recent is empty.
     */
    protected fun onDataLoaded(data: List<T>) {
        // A set callback replaces the default branch entirely, so handleLoading(false) is not
        // called here in that case.
        if (onDataLoaded != null) {
            onDataLoaded?.invoke(data)
        } else {
            if (data.isEmpty()) context?.let { showEmptyRecentDialog(it) }
            handleLoading(false)
        }
    }

    protected fun onItemLongClick(item: T) {
        context?.apply {
            // When offline, nothing is toggled and the host activity's error dialog shows a
            // connection error; the cast requires the host to be an AbsActivity.
            if (NetworkUtils.isConnected(this)) {
                // Update favorite property.
                favoriteViewModel.toggleFavorite(item)
                // The item's flag is flipped in place so the adapter update and the toast reflect
                // the new state.
                item.isFavorite = !item.isFavorite

                // Notify changes
                itemAdapter.updateItem(item)

                ToastUtils.showFavoriteToast(this, item)
            } else {
                (activity as AbsActivity).errorDialog?.showDataErrorAlert(this, DataErrorType.ConnectionError)
            }
        }
    }

    protected abstract fun initAdapter()
}
