/*
 * Gives TvShow its favorite view model: the base routes add, remove and toggle calls to these two
 * hooks, which hand the show to favoriteRepository and let the base publish the result on
 * updateEvent.
 */
package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.TvShow
import io.reactivex.Single
import javax.inject.Inject

/**
 * This class is responsible for updating favorite status of [TvShow].
 * It is an extension of [AbsUpdateFavoriteViewModel].
 */
class UpdateFavoriteTvShowViewModel @Inject constructor(
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsUpdateFavoriteViewModel<TvShow>(
    favoriteRepository,
    settingsRepository
) {

    /**
     * Runs for a show whose isFavorite is false when toggled, or on an explicit addToFavorite.
     */
    override fun requestAddingToFavorite(item: TvShow): Single<StatefulData<TvShow>> = favoriteRepository.addToFavorite(item)
    /**
     * Runs for a show whose isFavorite is true when toggled, or on an explicit removeFromFavorite.
     */
    override fun requestRemovingFromFavorite(item: TvShow): Single<StatefulData<TvShow>> = favoriteRepository.removeFromFavorite(item)
}
