/*
 * Favorite-list view model for sport events; each base hook reads or writes the sport-event
 * entries of the favorite repository.
 */
package io.norvaza.core.viewmodel.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.paging.favorite.FavoriteSportEventPositionalDataSource
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.enumes.SortOrders
import javax.inject.Inject

class FavoriteSportEventViewModel @Inject constructor(
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsFavoriteViewModel<SportEvent>(favoriteRepository, settingsRepository) {

    /**
     * Each call builds a new data source and passes fetch and order through unchanged.
     */
    override fun getDataSource(fetch: Boolean, order: SortOrders) =
        FavoriteSportEventPositionalDataSource(favoriteRepository, fetch, order)

    override fun requestFavoriteIds() = favoriteRepository.getFavoriteSportEvents()
    override fun getOrder() = favoriteRepository.getFavoriteSportEventOrder()
    /**
     * Persists the chosen order before creating the data source, so getOrder already returns it;
     * the new source is built with fetch set to true and the same order.
     */
    override fun setOrder(order: SortOrders): AbsPositionalDataSource<SportEvent> {
        favoriteRepository.setFavoriteSportEventOrder(order)
        return getDataSource(true, order)
    }

}
