/*
 * Favorite-list view model for live TV channels; it maps each hook of the base class onto the
 * live-TV methods of the favorite repository.
 */
package io.norvaza.core.viewmodel.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.paging.favorite.FavoriteLiveTvPositionalDataSource
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.enumes.SortOrders
import javax.inject.Inject

class FavoriteLiveTvViewModel @Inject constructor(
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsFavoriteViewModel<LiveTv>(favoriteRepository, settingsRepository) {

    override fun getDataSource(fetch: Boolean, order: SortOrders) =
        FavoriteLiveTvPositionalDataSource(favoriteRepository, fetch, order)

    override fun requestFavoriteIds() = favoriteRepository.getFavoriteLiveTvs()
    override fun getOrder() = favoriteRepository.getFavoriteLiveTvOrder()
    /**
     * Saves the new order first, then returns a new data source built with fetch set to true and
     * that same order, so the caller gets a source that already uses the stored order.
     */
    override fun setOrder(order: SortOrders): AbsPositionalDataSource<LiveTv> {
        favoriteRepository.setFavoriteLiveTvOrder(order)
        return getDataSource(true, order)
    }

}
