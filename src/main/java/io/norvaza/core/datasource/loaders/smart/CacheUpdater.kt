/*
 * Cache-only updater: the cache write is passed straight to the given SaveDaoHelper, and the rest
 * of the update behaviour comes from AbsCacheUpdater.
 */
package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.base.AbsCacheUpdater
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.reactivex.Completable

class CacheUpdater<ResultType : Any>(
    private val daoHelper: SaveDaoHelper<ResultType>
) : AbsCacheUpdater<ResultType>() {
    override fun updateCache(item: ResultType): Completable = daoHelper.save(item)
}
