/*
 * Fills in the AbsServerLoader steps: the server call goes to apiHelper, each response is turned
 * into a result through mapper, and saving goes to daoHelper.
 */
package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.base.AbsServerLoader
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.reactivex.Completable
import io.reactivex.Single

//NEED TEST
class ServerLoader<RequestType : Any, ResultType : Any>(
    private val mapper: Mapper<RequestType, ResultType>,
    private val apiHelper: ApiHelper<RequestType>,
    private val daoHelper: SaveDaoHelper<ResultType>? = null,
) : AbsServerLoader<RequestType, ResultType>() {

    /**
     * With no daoHelper the save step completes at once, so results are not cached.
     */
    override fun saveToCache(item: ResultType): Completable =
        daoHelper?.save(item) ?: Completable.complete()

    override fun loadFromServer(): Single<RequestType> = apiHelper.load()

    override fun RequestType.map(): ResultType = mapper.fromRequestToResult(this)
}
