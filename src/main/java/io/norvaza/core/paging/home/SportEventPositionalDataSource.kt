/*
 * Loads one page of sport events for a single category from the repository and hands it to the
 * shared positional paging base class.
 */
package io.norvaza.core.paging.home

import io.norvaza.core.datasource.repository.SportEventRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.statelivedata.state.State
import io.norvaza.data.entity.SportEvent
import io.norvaza.data.entity.category.Category
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class SportEventPositionalDataSource(
        private val sportEventRepository: SportEventRepository,
        private val category: Category,
        private val fetch: Boolean
) : AbsPositionalDataSource<SportEvent>() {

    /**
     * Requests at most limit items starting at offset, passing fetch through unchanged. Emissions
     * whose state is still LOADING are dropped, so onNext only receives data from later states.
     * The returned Disposable lets the caller cancel the request.
     */
    override fun load(limit: Int, offset: Int, onNext: (List<SportEvent>?) -> Unit): Disposable {
        // The repository work is subscribed on the io scheduler, while onNext runs on the single
        // scheduler. Errors are only logged, so a failed page never reaches onNext.
        return sportEventRepository.getCategorySportEventRange(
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
