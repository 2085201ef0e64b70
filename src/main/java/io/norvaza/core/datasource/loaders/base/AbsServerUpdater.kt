/*
 * Sends an item to the server through updateServer and reports the outcome as a StatefulData
 * inside a Single.
 */
package io.norvaza.core.datasource.loaders.base

import io.norvaza.core.datasource.loaders.dataErrorType
import io.norvaza.core.datasource.loaders.interfaces.Updater
import io.norvaza.core.statelivedata.state.StatefulData
import io.reactivex.Single

/**
 * Update data to server
 */
abstract class AbsServerUpdater<RequestType, ResultType : Any> : Updater<ResultType> {
    override fun update(item: ResultType): Single<StatefulData<ResultType>> {
        return Single.create { emitter ->
            updateServer(item).subscribe { result, error ->
                result?.let {
                    // The server's response value is ignored, and the item passed in is returned
                    // as the success value.
                    emitter.onSuccess(StatefulData.success(item))
                }
                error?.let {
                    // Errors are delivered as a success emission carrying the mapped type; for
                    // example, an HTTP 401 becomes AuthError.
                    emitter.onSuccess(StatefulData.error(it.dataErrorType))
                }
            }
        }
    }

    protected abstract fun updateServer(item: ResultType): Single<RequestType>
}
