/*
 * Contract for writing a value to the local cache, signalling completion only.
 */
package io.norvaza.core.datasource.loaders.interfaces

import io.reactivex.Completable

interface SaveDaoHelper<ResultType : Any> {

    fun save(data: ResultType): Completable
}
