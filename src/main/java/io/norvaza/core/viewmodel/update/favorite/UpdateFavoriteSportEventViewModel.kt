/*
 * Specialises the favorite view model for SportEvent; both hooks forward the event to
 * favoriteRepository unchanged, and the base decides which hook runs and publishes the returned
 * StatefulData through updateEvent.
 */
package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.SportEvent
import io.reactivex.Single
import javax.inject.Inject

/**
 * This class is responsible for updating favorite status of [SportEvent].
 * It is an extension of [AbsUpdateFavoriteViewModel].
 */
class UpdateFavoriteSportEventViewModel @Inject constructor(
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsUpdateFavoriteViewModel<SportEvent>(
    favoriteRepository,
    settingsRepository
) {

    /**
     * Chosen by toggleFavorite when the event's isFavorite is false, or called directly through
     * addToFavorite.
     */
    override fun requestAddingToFavorite(item: SportEvent): Single<StatefulData<SportEvent>> = favoriteRepository.addToFavorite(item)
    /**
     * Chosen by toggleFavorite when the event's isFavorite is true, or called directly through
     * removeFromFavorite.
     */
    override fun requestRemovingFromFavorite(item: SportEvent): Single<StatefulData<SportEvent>> = favoriteRepository.removeFromFavorite(item)
}
