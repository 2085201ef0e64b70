/*
 * Loads data from a server call, converts the raw response with map(), offers it to saveToCache,
 * and emits loading followed by one success or error state before completing. Subclasses supply
 * loadFromServer and map, and may override saveToCache and handleError to add caching or a
 * fallback.
 */
package io.norvaza.core.datasource.loaders.base

import io.norvaza.core.datasource.loaders.dataErrorType
import io.norvaza.core.datasource.loaders.interfaces.Loader
import io.norvaza.core.statelivedata.state.StatefulData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single

/**
 * This loader will fetch data from server only, it will ignore cache even if there is none
 */
abstract class AbsServerLoader<RequestType, ResultType : Any> : Loader<ResultType> {

    override fun load(): Observable<StatefulData<ResultType>> {
        return Observable.create { emitter ->
            emitter.onNext(StatefulData.loading())
            loadFromApi(emitter)
        }
    }

    /**
     * The default completes at once, so plain server loaders skip caching.
     */
    protected open fun saveToCache(item: ResultType): Completable {
        return Completable.complete()
    }

    /**
     * Also called by subclasses that emit loading themselves first. load() discards the returned
     * Disposable.
     */
    protected fun loadFromApi(emitter: ObservableEmitter<StatefulData<ResultType>>) =
        loadFromServer()
            .map { it.map() }
            .subscribe(
                { r, err ->
                    r?.let { data ->
                        saveToCache(data).subscribe({
                            // Success is emitted whether or not the cache write succeeds, so a
                            // failed write never hides fresh server data.
                            emitter.complete(StatefulData.success(data))
                        }, {
                            emitter.complete(StatefulData.success(data))
                        })
                    }
                    err?.let {
                        handleError(emitter, it)
                    }
                }
            )

    /**
     * cachedData lets an override attach fallback data to the error state; the base path passes
     * null.
     */
    protected open fun handleError(
        emitter: ObservableEmitter<StatefulData<ResultType>>,
        th: Throwable,
        cachedData: ResultType? = null
    ) {
        emitter.complete(StatefulData.error(th.dataErrorType, cachedData))
    }

    protected abstract fun loadFromServer(): Single<RequestType>

    protected abstract fun RequestType.map(): ResultType

    /**
     * Pairs the final state with completion, so each load ends after its single result state.
     */
    protected fun ObservableEmitter<StatefulData<ResultType>>.complete(value: StatefulData<ResultType>) {
        onNext(value)
        onComplete()
    }
}
