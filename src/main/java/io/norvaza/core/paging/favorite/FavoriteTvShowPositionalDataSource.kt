/*
 * Feeds favorite TV shows into the shared positional paging base, each load asking the repository
 * for a limit/offset range sorted by the given order. The query runs on the io scheduler and
 * results arrive on the single-threaded scheduler.
 */
package io.norvaza.core.paging.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.statelivedata.state.State
import io.norvaza.data.entity.TvShow
import io.norvaza.data.enumes.SortOrders
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class FavoriteTvShowPositionalDataSource(
    private val favoriteRepository: FavoriteRepository,
    private val fetch: Boolean,
    private val order: SortOrders
) : AbsPositionalDataSource<TvShow>() {

    override fun load(limit: Int, offset: Int, onNext: (data: List<TvShow>?) -> Unit): Disposable {
        return favoriteRepository
            .getFavoriteTvShowRange(limit, offset, order, fetch)
            .filter {
                it.state != State.LOADING
            }
            .map {
                it.data
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.single())
            .subscribe({
                onNext(it)
            }, {
                // Failures are only logged and onNext is not called, so that page gets no result.
                Timber.e(it)
            })
    }
}
