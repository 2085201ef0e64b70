/*
 * Loads one page of TV shows for a single category from the repository for the shared positional
 * paging base class.
 */
package io.norvaza.core.paging.home

import io.norvaza.core.datasource.repository.TvShowRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.statelivedata.state.State
import io.norvaza.data.entity.TvShow
import io.norvaza.data.entity.category.Category
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class TvShowPositionalDataSource(
        private val tvShowRepository: TvShowRepository,
        private val category: Category,
        private val fetch: Boolean
) : AbsPositionalDataSource<TvShow>() {

    /**
     * Mirrors the sport event source: it asks for limit items from offset and skips LOADING
     * states. It maps each remaining state to its data list and delivers it to onNext on the
     * single scheduler.
     */
    override fun load(limit: Int, offset: Int, onNext: (List<TvShow>?) -> Unit): Disposable {
        // Subscription happens on the io scheduler; a stream error is logged and does not invoke
        // onNext.
        return tvShowRepository.getCategoryTvShowRange(
                category,
                limit,
                offset,
                fetch
        )
                .filter { it.state != State.LOADING }
                .map { it.data }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.single())
                .subscribe(onNext, Consumer { Timber.e(it) })
    }
}
