/*
 * Adapts a single load(limit, offset, onNext) method to both paging entry points: the initial load
 * uses the requested start position and size, later ranges use startPosition and loadSize, and a
 * null page is reported as empty.
 */
package io.norvaza.core.paging

import androidx.paging.PositionalDataSource
import io.reactivex.disposables.Disposable

abstract class AbsPositionalDataSource<T : Any> : PositionalDataSource<T>() {

    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<T>) {

        load(params.requestedLoadSize, params.requestedStartPosition) {
            // A null page is reported as an empty list.
            callback.onResult(it ?: arrayListOf(), params.requestedStartPosition)
        }
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<T>) {

        load(params.loadSize, params.startPosition) {
            callback.onResult(it ?: arrayListOf())
        }
    }

    abstract fun load(limit: Int, offset: Int, onNext: (List<T>?) -> (Unit)): Disposable
}
