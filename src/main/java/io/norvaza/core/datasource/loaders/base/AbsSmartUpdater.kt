/*
 * Applies an edit optimistically: the cache is written first, then the server, and if either step
 * fails the edit is undone with revertChanges and that older value is written back to the cache.
 * Subclasses supply the cache write, server call and revert.
 */
package io.norvaza.core.datasource.loaders.base

import io.norvaza.core.datasource.loaders.dataErrorType
import io.norvaza.core.datasource.loaders.interfaces.Updater
import io.norvaza.core.statelivedata.state.StatefulData
import io.reactivex.Completable
import io.reactivex.Single

abstract class AbsSmartUpdater<RequestType, ResultType : Any> : Updater<ResultType> {

    override fun update(item: ResultType): Single<StatefulData<ResultType>> {

        return Single.create { emitter ->

            updateCache(item).andThen(updateServer(item)).subscribe { result, error ->

                result?.run {
                    // On success the server's own response is dropped, and the item as written to
                    // the cache is emitted.
                    emitter.onSuccess(StatefulData.success(item))
                }

                error?.let {

                    val oldItem = item.revertChanges()

                    // Both outcomes of the rollback write emit the same error state, so the
                    // returned Single never errors and a failed rollback is not reported
                    // separately.
                    updateCache(oldItem).subscribe(
                        {
                            emitter.onSuccess(StatefulData.error(error.dataErrorType, oldItem))
                        },
                        {
                            emitter.onSuccess(StatefulData.error(error.dataErrorType, oldItem))
                        }
                    )
                }
            }
        }
    }

    /**
     * Revert changes that been made in [updateCache] step
     */
    protected abstract fun ResultType.revertChanges(): ResultType
    protected abstract fun updateCache(item: ResultType): Completable
    protected abstract fun updateServer(item: ResultType): Single<RequestType>
}
