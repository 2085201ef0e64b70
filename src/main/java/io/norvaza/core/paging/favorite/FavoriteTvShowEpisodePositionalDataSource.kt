/*
 * Feeds favorite TV show episodes into the shared positional paging base, one limit/offset range
 * per load call. The repository result is screened, unwrapped to its list and delivered through
 * onNext, and the returned Disposable ends the request.
 */
package io.norvaza.core.paging.favorite

import io.norvaza.core.datasource.repository.FavoriteRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.statelivedata.state.State
import io.norvaza.data.entity.TvShow
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class FavoriteTvShowEpisodePositionalDataSource(
    private val favoriteRepository: FavoriteRepository,
    private val fetch: Boolean
) : AbsPositionalDataSource<TvShow.Episode>() {

    override fun load(limit: Int, offset: Int, onNext: (data: List<TvShow.Episode>?) -> Unit): Disposable {
        return favoriteRepository
            .getFavoriteTvShowEpisodeRange(limit, offset, fetch)
            .filter {
                // Loading states are skipped, so onNext only sees settled results, whose data may
                // still be null.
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
                Timber.e(it)
            })
    }
}
