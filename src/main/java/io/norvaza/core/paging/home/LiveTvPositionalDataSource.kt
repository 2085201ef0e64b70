/*
 * Pages the live TV entries of one category for the shared positional paging base, turning each
 * load call into a repository range query. The category and fetch flag are fixed per instance, so
 * another category needs a new data source.
 */
package io.norvaza.core.paging.home

import io.norvaza.core.datasource.repository.LiveTvRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.statelivedata.state.State
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.category.Category
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class LiveTvPositionalDataSource(
    private val liveTvRepository: LiveTvRepository,
    private val category: Category,
    private val fetch: Boolean
) : AbsPositionalDataSource<LiveTv>() {

    override fun load(limit: Int, offset: Int, onNext: (data: List<LiveTv>?) -> Unit): Disposable {
        return liveTvRepository
            .getCategoryLiveTvRange(category, limit, offset, fetch)
            .filter {
                it.state != State.LOADING
            }
            .map {
                // Unwraps the state to its payload; a null list is passed on as is, since onNext
                // accepts null.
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
