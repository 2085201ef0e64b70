/*
 * Serves data from cache when it is present and valid, and otherwise falls through to the
 * inherited server path. That path emits the final state and completes the stream.
 */
package io.norvaza.core.datasource.loaders.base

import io.norvaza.core.statelivedata.state.StatefulData
import io.reactivex.Observable
import io.reactivex.Single

/**
 * This loader will fetch data from cache, but if cache is not valid, it will
 * load data from server.
 */
abstract class AbsSmartCacheLoader<RequestType, ResultType : Any> : AbsServerLoader<RequestType, ResultType>() {
    override fun load(): Observable<StatefulData<ResultType>> {
        return Observable.create { emitter ->
            emitter.onNext(StatefulData.loading())
            loadFromCache().subscribe { result, error ->
                result?.let {
                    // An invalid cached value is dropped rather than emitted, and the server
                    // result replaces it.
                    if (it.isValid()) {
                        emitter.complete(StatefulData.success(it))
                    } else {
                        loadFromApi(emitter)
                    }
                }
                error?.let {
                    // Any cache read error is treated like a miss and sends the request to the
                    // server.
                    loadFromApi(emitter)
                }
            }
        }
    }

    protected abstract fun ResultType.isValid(): Boolean

    protected abstract fun loadFromCache(): Single<ResultType>
}
