/*
 * Favorite-list view model for TV shows; it binds the base class hooks to the TV-show methods of
 * the favorite repository.
 */
package io.norvaza.core.viewmodel.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.paging.favorite.FavoriteTvShowPositionalDataSource
import io.norvaza.data.entity.TvShow
import io.norvaza.data.enumes.SortOrders
import javax.inject.Inject

class FavoriteTvShowViewModel @Inject constructor(
    favoriteRepository: FavoriteRepository,
    settingsRepository: SettingsRepository
) : AbsFavoriteViewModel<TvShow>(favoriteRepository, settingsRepository) {

    /**
     * Each call returns a new data source, with fetch and order passed through unchanged.
     */
    override fun getDataSource(fetch: Boolean, order: SortOrders) =
        FavoriteTvShowPositionalDataSource(favoriteRepository, fetch, order)

    override fun requestFavoriteIds() = favoriteRepository.getFavoriteTvShows()
    override fun getOrder() = favoriteRepository.getFavoriteTvShowOrder()
    /**
     * Saves the order before building the source, so a later getOrder returns it; the returned
     * source always has fetch set to true.
     */
    override fun setOrder(order: SortOrders): AbsPositionalDataSource<TvShow> {
        favoriteRepository.setFavoriteTvShowOrder(order)
        return getDataSource(true, order)
    }

}
