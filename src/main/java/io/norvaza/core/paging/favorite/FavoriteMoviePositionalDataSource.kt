/*
 * Loads pages of favorite movies from FavoriteRepository for paging, with the sort order and fetch
 * flag fixed at construction.
 */
package io.norvaza.core.paging.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.statelivedata.state.State
import io.norvaza.data.entity.Movie
import io.norvaza.data.enumes.SortOrders
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class FavoriteMoviePositionalDataSource(
    private val favoriteRepository: FavoriteRepository,
    private val fetch: Boolean,
    private val order: SortOrders
) : AbsPositionalDataSource<Movie>() {

    override fun load(limit: Int, offset: Int, onNext: (List<Movie>?) -> Unit): Disposable {

        // LOADING emissions are skipped, so onNext receives only the data of other states, which
        // may be null; work runs on io, results arrive on the single scheduler, and errors are
        // only logged.
        return favoriteRepository
            .getFavoriteMovieRange(limit, offset, order, fetch)
            .filter { it.state != State.LOADING }
            .map { it.data }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.single())
            .subscribe(onNext, { Timber.e(it) })
    }
}
