/*
 * Fixes the favorite view model's type to Movie, so toggling a movie picks the add or remove
 * request below from its isFavorite flag, and the outcome arrives on the base's updateEvent.
 */
package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.Movie
import io.reactivex.Single
import javax.inject.Inject

/**
 * This class is responsible for updating favorite status of [Movie].
 * It is an extension of [AbsUpdateFavoriteViewModel].
 */
class UpdateFavoriteMovieViewModel @Inject constructor(
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsUpdateFavoriteViewModel<Movie>(
    favoriteRepository,
    settingsRepository
) {

    /**
     * Used when a movie is not yet favorite; the Single's StatefulData is what updateEvent
     * receives.
     */
    override fun requestAddingToFavorite(item: Movie): Single<StatefulData<Movie>> = favoriteRepository.addToFavorite(item)
    /**
     * Used when a movie is already favorite, for example toggleFavorite on an item with isFavorite
     * true.
     */
    override fun requestRemovingFromFavorite(item: Movie): Single<StatefulData<Movie>> = favoriteRepository.removeFromFavorite(item)
}
