/*
 * Base for favorite-list view models of one content type. Subclasses supply the repository calls,
 * while this class publishes the favorite id list through idsLiveData after loadFavoriteIds.
 * setOrder and getDataSource return paged data sources sorted by a chosen order.
 */
package io.norvaza.core.viewmodel.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.enumes.SortOrders
import io.norvaza.data.interfaces.Favorable
import io.reactivex.Observable

abstract class AbsFavoriteViewModel<T : Favorable>(
    protected val favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Built lazily on first use. Only this class writes to it, and idsLiveData exposes it under
     * the read-only type.
     */
    private val mutableIdsLiveData: MutableStateLiveData<List<String>> by lazy { MutableStateLiveData<List<String>>() }
    val idsLiveData: StateLiveData<List<String>> get() = mutableIdsLiveData

    abstract fun getOrder(): SortOrders
    abstract fun setOrder(order: SortOrders): AbsPositionalDataSource<T>
    protected abstract fun requestFavoriteIds(): Observable<StatefulData<List<String>>>
    abstract fun getDataSource(fetch: Boolean, order: SortOrders): AbsPositionalDataSource<T>

    fun loadFavoriteIds() {
        handleStatefulSubscription(requestFavoriteIds(), mutableIdsLiveData)
    }

}
