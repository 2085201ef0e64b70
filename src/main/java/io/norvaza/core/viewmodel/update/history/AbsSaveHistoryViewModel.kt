package io.norvaza.core.viewmodel.update.history

import io.norvaza.core.datasource.repository.HistoryRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveEvent
import io.norvaza.core.statelivedata.livedata.StateLiveEvent
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.interfaces.playable.PlayableVod
import io.reactivex.Single

/**
 * This class is responsible for saving history of an [PlayableVod].
 */
abstract class AbsSaveHistoryViewModel<T : PlayableVod>(
    protected val historyRepository: HistoryRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Every save made by this view model reports its outcome through this single event.
     */
    private val _updateEvent = MutableStateLiveEvent<T>()
    val updateEvent: StateLiveEvent<T> get() = _updateEvent

    /**
     * Save history of the [PlayableVod].
     * The request result is delivered through [updateEvent].
     */
    fun saveHistory(item: T) {
        handleStatefulSubscription(requestSavingHistory(item), _updateEvent)
    }

    /**
     * Subclasses only build the request; nothing runs until saveHistory hands it to the base class
     * subscription.
     */
    protected abstract fun requestSavingHistory(item: T): Single<StatefulData<T>>
}
