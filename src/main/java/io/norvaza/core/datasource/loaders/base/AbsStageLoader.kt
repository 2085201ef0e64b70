/*
 * Emits a bare loading state, then a loading state holding cached data if the cache read succeeds;
 * once the cache read ends either way, the same emitter is handed to the inherited loadFromApi.
 */
package io.norvaza.core.datasource.loaders.base

import io.norvaza.core.statelivedata.state.StatefulData
import io.reactivex.Observable
import io.reactivex.Single

//NEED TEST
abstract class AbsStageLoader<RequestType : Any, ResultType : Any>
    : AbsServerLoader<RequestType, ResultType>() {

    override fun load(): Observable<StatefulData<ResultType>> {
        return Observable.create { emitter ->

            emitter.onNext(StatefulData.loading())

            loadFromCache().subscribe { result, _ ->

                result?.run {
                    emitter.onNext(StatefulData.loading(this))
                }

                loadFromApi(emitter)
            }
        }
    }

    protected abstract fun loadFromCache(): Single<ResultType>
}
