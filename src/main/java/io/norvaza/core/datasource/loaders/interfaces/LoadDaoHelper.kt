/*
 * Contract for reading one stored value from the local cache.
 */
package io.norvaza.core.datasource.loaders.interfaces

import io.reactivex.Single

interface LoadDaoHelper<ResultType : Any> {

    fun load(): Single<ResultType>
}
