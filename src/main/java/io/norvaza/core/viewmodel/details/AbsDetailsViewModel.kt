/*
 * Holds one detail item as StatefulData. Each update call asks the subclass's requestUpdate for a
 * stream and pipes it into the private live data, which observers read through itemLiveData.
 */
package io.norvaza.core.viewmodel.details

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.interfaces.Identifiable
import io.reactivex.Observable

abstract class AbsDetailsViewModel<T : Identifiable>(settingsRepository: SettingsRepository) : AbsViewModel(settingsRepository) {

    val itemLiveData: StateLiveData<T>
        get() = _itemLiveData

    private val _itemLiveData: MutableStateLiveData<T> by lazy { MutableStateLiveData<T>() }

    /**
     * Each call adds another subscription and does not cancel earlier ones, so all of them post
     * into the same live data until the view model is cleared.
     */
    fun update(item: T, fetch: Boolean) {
        handleStatefulSubscription(requestUpdate(item.id, fetch), _itemLiveData)
    }

    fun update(id: String, fetch: Boolean) {
        handleStatefulSubscription(requestUpdate(id, fetch), _itemLiveData)
    }

    protected abstract fun requestUpdate(id: String, fetch: Boolean): Observable<StatefulData<T>>
}
