/*
 * Pages the movies of one category for the shared positional paging base, turning each load call
 * into one repository range query. For example, limit 20 and offset 40 asks the repository for 20
 * movies starting at position 40.
 */
package io.norvaza.core.paging.home

import io.norvaza.core.datasource.repository.MovieRepository
import io.norvaza.core.paging.AbsPositionalDataSource
import io.norvaza.core.statelivedata.state.State
import io.norvaza.data.entity.Movie
import io.norvaza.data.entity.category.Category
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class MoviePositionalDataSource(
    private val movieRepository: MovieRepository,
    private val category: Category,
    private val fetch: Boolean
) : AbsPositionalDataSource<Movie>() {

    override fun load(limit: Int, offset: Int, onNext: (data: List<Movie>?) -> Unit): Disposable {
        return movieRepository
            .getCategoryMovieRange(category, limit, offset, fetch)
            .filter {
                it.state != State.LOADING
            }
            .map {
                it.data
            }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.single())
            .subscribe({
                // Results are delivered on the single-threaded scheduler, so successive pages
                // reach onNext one at a time.
                onNext(it)
            }, {
                Timber.e(it)
            })
    }
}
