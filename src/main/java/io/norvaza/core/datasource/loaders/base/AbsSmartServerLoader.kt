package io.norvaza.core.datasource.loaders.base

import io.norvaza.core.statelivedata.state.StatefulData
import io.reactivex.ObservableEmitter
import io.reactivex.Single

/**
 * This loader will fetch data from server, but if fetch failed, it will
 * reload data from cache to provide cache data instead
 */
abstract class AbsSmartServerLoader<RequestType, ResultType : Any> : AbsServerLoader<RequestType, ResultType>() {
    /**
     * After a server failure, cached data is attached to the original error. If the cache read
     * also fails, the data is null and the server error is kept.
     */
    override fun handleError(
        emitter: ObservableEmitter<StatefulData<ResultType>>,
        th: Throwable,
        cachedData: ResultType?
    ) {
        loadFromCache().subscribe { r, _ ->
            // always return the original error to let caller handle it
            super.handleError(emitter, th, r)
        }
    }

    protected abstract fun loadFromCache(): Single<ResultType>
}
