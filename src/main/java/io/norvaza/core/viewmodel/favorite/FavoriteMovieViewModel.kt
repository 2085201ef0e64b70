/*
 * Favorite-list view model for movies; it wires the base class hooks to the movie methods of the
 * favorite repository.
 */
package io.norvaza.core.viewmodel.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.datasource.repository.SettingsRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.paging.favorite.FavoriteMoviePositionalDataSource
import io.norvaza.data.entity.Movie
import io.norvaza.data.enumes.SortOrders
import javax.inject.Inject

/**
 * Takes the repositories in the opposite order to the base constructor and swaps them back in the
 * superclass call.
 */
class FavoriteMovieViewModel @Inject constructor(
    settingsRepository: SettingsRepository,
    favoriteRepository: FavoriteRepository
) : AbsFavoriteViewModel<Movie>(favoriteRepository, settingsRepository) {

    override fun getDataSource(fetch: Boolean, order: SortOrders) =
        FavoriteMoviePositionalDataSource(favoriteRepository, fetch, order)

    override fun requestFavoriteIds() = favoriteRepository.getFavoriteMovies()
    override fun getOrder() = favoriteRepository.getFavoriteMovieOrder()
    /**
     * Stores the order, then builds a data source with fetch set to true and that order.
     */
    override fun setOrder(order: SortOrders): AbsPositionalDataSource<Movie> {
        favoriteRepository.setFavoriteMovieOrder(order)
        return getDataSource(true, order)
    }

}
