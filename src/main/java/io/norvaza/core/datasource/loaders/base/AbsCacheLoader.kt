package io.norvaza.core.datasource.loaders.base

import androidx.room.EmptyResultSetException
import io.norvaza.core.datasource.loaders.interfaces.Loader
import io.norvaza.core.error.DataErrorType
import io.norvaza.core.statelivedata.state.StatefulData
import io.reactivex.Observable
import io.reactivex.Single

/**
 * This loader will fetch data from cache only
 */
abstract class AbsCacheLoader<ResultType : Any> : Loader<ResultType> {

    /**
     * Emits loading, then exactly one success or error, then completes.
     */
    override fun load(): Observable<StatefulData<ResultType>> {
        return Observable.create { emitter ->
            emitter.onNext(StatefulData.loading())
            loadFromCache().subscribe { result, error ->
                result?.let { emitter.onNext(StatefulData.success(it)) }
                error?.let {
                    //if empty, we return database error => there is a difference between cache error and empty cache
                    val errorType = if (it is EmptyResultSetException) {
                        DataErrorType.EmptyDatabaseError
                    } else {
                        DataErrorType.DatabaseError(it)
                    }
                    emitter.onNext(StatefulData.error(errorType))
                }

                emitter.onComplete()
            }
        }
    }

    protected abstract fun loadFromCache(): Single<ResultType>
}
