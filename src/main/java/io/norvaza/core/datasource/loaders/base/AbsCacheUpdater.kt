/*
 * Wraps a subclass's cache write so that its outcome arrives as a StatefulData inside a Single
 * rather than as an error signal.
 */
package io.norvaza.core.datasource.loaders.base

import io.norvaza.core.datasource.loaders.interfaces.Updater
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.StatefulData
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Update data to cache
 */
abstract class AbsCacheUpdater<ResultType : Any> : Updater<ResultType> {
    override fun update(item: ResultType): Single<StatefulData<ResultType>> {
        return Single.create { emitter ->
            updateCache(item).subscribe(
                {
                    // On completion, the caller's own item is echoed back as the success value.
                    emitter.onSuccess(StatefulData.success(item))
                },
                {
                    // Failures also go through onSuccess, so callers read the DatabaseError from
                    // the state instead of an error callback.
                    emitter.onSuccess(StatefulData.error(DataErrorType.DatabaseError(it)))
                }
            )
        }
    }

    protected abstract fun updateCache(item: ResultType): Completable
}
