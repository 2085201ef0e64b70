/*
 * Loads the item a media screen plays and publishes it as state live data. Subclasses turn each
 * repository stream of StatefulData into this one holder through handleSubscription, so every
 * update method ends in itemLiveData.
 */
package io.norvaza.core.viewmodel.media

import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveData
import io.norvaza.core.statelivedata.livedata.StateLiveData
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.data.interfaces.playable.Playable
import io.reactivex.Observable

abstract class AbsMediaViewModel<T>(settingsRepository: SettingsRepository) : AbsViewModel(settingsRepository) where T : Identifiable, T : Playable {

    /**
     * Created on first access, so the holder exists only once something reads or writes it.
     */
    private val _itemLiveData by lazy { MutableStateLiveData<T>() }

    val itemLiveData : StateLiveData<T> get() = _itemLiveData

    /**
     * Lets a subclass end any chain of StatefulData of T with one call, which passes the stream
     * and the item holder to handleStatefulSubscription.
     */
    protected fun Observable<StatefulData<T>>.handleSubscription() = handleStatefulSubscription(this, _itemLiveData)

}
