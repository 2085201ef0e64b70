/*
 * Base for view models that show a recently used list of one item type. A subclass supplies the
 * stream in requestRecent, and getRecent passes that stream to handleStatefulSubscription together
 * with the private live data. Observers read the list through the read-only resultLiveData.
 */
package io.norvaza.core.viewmodel.recent

import io.norvaza.core.datasource.repository.RecentRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.interfaces.Identifiable
import io.reactivex.Observable

abstract class AbsRecentViewModel <T : Identifiable>(protected val recentRepository: RecentRepository, settingsRepository: SettingsRepository) :
    AbsViewModel(settingsRepository) {

    /**
     * Created lazily, on the first read of resultLiveData or the first getRecent call, whichever
     * comes first.
     */
    private val mutableResultLiveData by lazy { MutableStateLiveData<List<T>>() }
    val resultLiveData: StateLiveData<List<T>> get() = mutableResultLiveData

    fun getRecent() {
        val observable = requestRecent()
        handleStatefulSubscription(observable, mutableResultLiveData)
    }

    protected abstract fun requestRecent(): Observable<StatefulData<List<T>>>
}
