/*
 * Cache-only loader: the inherited AbsCacheLoader flow gets its data by delegating each cache read
 * to the given LoadDaoHelper.
 */
package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.base.AbsCacheLoader
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.reactivex.Single

class CacheLoader<ResultType : Any>(
    private val daoHelper: LoadDaoHelper<ResultType>
) : AbsCacheLoader<ResultType>() {

    override fun loadFromCache(): Single<ResultType> = daoHelper.load()
}
