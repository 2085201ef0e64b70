package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.livedata.MutableStateLiveEvent
import io.norvaza.core.statelivedata.livedata.StateLiveEvent
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.core.viewmodel.base.AbsViewModel
import io.norvaza.data.interfaces.Favorable
import io.reactivex.Single

/**
 * This class is responsible for updating the favorite status of an [Favorable].
 */
abstract class AbsUpdateFavoriteViewModel<T : Favorable>(
    protected val favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsViewModel(settingsRepository) {

    /**
     * Adding and removing share this one event, so an observer can tell which request a result
     * came from only by the item it carries.
     */
    private val _updateEvent = MutableStateLiveEvent<T>()
    val updateEvent: StateLiveEvent<T> get() = _updateEvent

    /**
     * Add item to favorites.
     */
    fun addToFavorite(item: T) {
        handleStatefulSubscription(requestAddingToFavorite(item), _updateEvent)
    }

    /**
     * Remove item from favorites.
     */
    fun removeFromFavorite(item: T) {
        handleStatefulSubscription(requestRemovingFromFavorite(item), _updateEvent)
    }

    /**
     * Toggle item favorite status.
     * Remove it from favorites if it's already favorite, or add if it's not.
     */
    fun toggleFavorite(item: T) {
        // The choice uses only the isFavorite flag of the item passed in, so callers must pass a
        // copy that holds the current state.
        if (item.isFavorite)
            removeFromFavorite(item)
        else
            addToFavorite(item)
    }

    /**
     * Subclasses only build the request; the base class subscribes to it and reports its outcome
     * through updateEvent.
     */
    protected abstract fun requestAddingToFavorite(item: T): Single<StatefulData<T>>
    protected abstract fun requestRemovingFromFavorite(item: T): Single<StatefulData<T>>
}
