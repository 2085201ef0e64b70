/*
 * Base for search screens of one item type. search and getHints feed separate live data, each
 * through its own SerialDisposable. update and updateById reload given items into the same result
 * live data that search writes. Subclasses supply the three repository streams.
 */
package io.norvaza.core.viewmodel.search

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.State
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.utils.mapState
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.interfaces.Identifiable
import io.reactivex.Observable
import io.reactivex.disposables.SerialDisposable

abstract class AbsSearchViewModel<T : Identifiable>(settingsRepository: SettingsRepository) : AbsViewModel(settingsRepository) {

    private val mutableResultLiveData by lazy { MutableStateLiveData<List<T>>() }
    val resultLiveData: StateLiveData<List<T>> get() = mutableResultLiveData

    private val mutableHintsLiveData by lazy { MutableStateLiveData<List<T>>() }
    val hintsLiveData: StateLiveData<List<T>> get() = mutableHintsLiveData

    // A new search (or hints request) disposes the one still under way, so an older answer never
    // lands after a newer one and replaces it.
    private val searchSubscription = SerialDisposable().also { disposableContainer.add(it) }
    private val hintsSubscription = SerialDisposable().also { disposableContainer.add(it) }

    /**
     * keyword and fetch go to requestSearch unchanged; how fetch is used is up to the subclass's
     * repository.
     */
    fun search(keyword: String, fetch: Boolean) {
        val observable = requestSearch(keyword, fetch)
        searchSubscription.set(subscribe(observable, mutableResultLiveData))
    }

    fun getHints(keyword: String, amount: Int) {
        val observable = requestHints(keyword, amount)
        hintsSubscription.set(subscribe(observable, mutableHintsLiveData))
    }

    /**
     * Only SUCCESS emissions pass the filter, so loading and error states from this request never
     * reach resultLiveData. The subscription goes through handleStatefulSubscription, not
     * searchSubscription, so a later search does not dispose it; both can write the same live
     * data.
     */
    fun updateById(items: List<String>, fetch: Boolean) {
        val observable = requestUpdate(items, fetch).filter {
            it.state == State.SUCCESS
        }

        // Keeps the result in the order of the requested ids
        val sortedObservable = observable.mapState {
            // The map is rebuilt on each emission, and a duplicated id keeps its last index.
            // Example: ids [b, a, c] and result [a, c, b] give b→0, a→1, c→2, so the list becomes
            // [b, a, c]. An item whose id is missing from the map gets a null key, which sortedBy
            // places first.
            val indexMap = items.withIndex().associate { (index, value) -> value to index }
            it.sortedBy { item -> indexMap[item.id] }
        }

        handleStatefulSubscription(sortedObservable, mutableResultLiveData)
    }

    /**
     * Only the ids are used, so updated items come from the repository rather than from the passed
     * objects.
     */
    fun update(items: List<T>, fetch: Boolean) {
        updateById(items.map { it.id }, fetch)
    }

    protected abstract fun requestSearch(keyword: String, fetch: Boolean): Observable<StatefulData<List<T>>>
    protected abstract fun requestHints(keyword: String, amount: Int): Observable<StatefulData<List<T>>>
    protected abstract fun requestUpdate(items: List<String>, fetch: Boolean): Observable<StatefulData<List<T>>>
}
