/*
 * Binds the generic favorite view model to LiveTv, so the base's addToFavorite, removeFromFavorite
 * and toggleFavorite send their requests through favoriteRepository and report each result on
 * updateEvent.
 */
package io.norvaza.core.viewmodel.update.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.statelivedata.state.StatefulData
import io.norvaza.data.entity.LiveTv
import io.reactivex.Single
import javax.inject.Inject

/**
 * This class is responsible for updating favorite status of [LiveTv].
 * It is an extension of [AbsUpdateFavoriteViewModel].
 */
class UpdateFavoriteLiveTvViewModel @Inject constructor(
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsUpdateFavoriteViewModel<LiveTv>(
    favoriteRepository,
    settingsRepository
) {

    /**
     * Reached from addToFavorite, and from toggleFavorite when item.isFavorite is false; the base
     * passes this Single to handleStatefulSubscription.
     */
    override fun requestAddingToFavorite(item: LiveTv): Single<StatefulData<LiveTv>> = favoriteRepository.addToFavorite(item)
    /**
     * Reached from removeFromFavorite, and from toggleFavorite when item.isFavorite is true.
     */
    override fun requestRemovingFromFavorite(item: LiveTv): Single<StatefulData<LiveTv>> = favoriteRepository.removeFromFavorite(item)
}
