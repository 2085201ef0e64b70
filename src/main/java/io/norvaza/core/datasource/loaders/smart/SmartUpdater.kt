package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.base.AbsSmartUpdater
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Saves the item through daoHelper, then calls apiHelper (built with the request). If either
 * fails, the item given by revertFunction is saved instead; without one the item is saved as it is.
 */
class SmartUpdater<RequestType : Any, ResultType : Any>(
    private val apiHelper: ApiHelper<RequestType>,
    private val daoHelper: SaveDaoHelper<ResultType>,
    private val revertFunction: (ResultType) -> ResultType = { it },
) : AbsSmartUpdater<RequestType, ResultType>() {

    override fun ResultType.revertChanges(): ResultType = revertFunction(this)

    override fun updateCache(item: ResultType): Completable = daoHelper.save(item)

    override fun updateServer(item: ResultType): Single<RequestType> = apiHelper.load()
}
