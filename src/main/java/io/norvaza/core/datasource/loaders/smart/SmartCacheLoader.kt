package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.base.AbsSmartCacheLoader
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Default implementation of loader, that load data from cache and from server
 *
 * There is no magic in this code.
 * If you want to customize your loader use [AbsSmartCacheLoader] instead
 */
class SmartCacheLoader<RequestType : Any, ResultType : Any>(
    private val mapper: Mapper<RequestType, ResultType>,
    private val apiHelper: ApiHelper<RequestType>,
    private val saveDaoHelper: SaveDaoHelper<ResultType>,
    private val loadDaoHelper: LoadDaoHelper<ResultType>,
    private val validateResult: (ResultType) -> Boolean = { it !is List<*> || it.isNotEmpty() }
) : AbsSmartCacheLoader<RequestType, ResultType>() {

    override fun saveToCache(item: ResultType): Completable =
        saveDaoHelper.save(item)

    override fun loadFromCache(): Single<ResultType> =
        loadDaoHelper.load()

    override fun loadFromServer(): Single<RequestType> =
        apiHelper.load()

    override fun RequestType.map(): ResultType =
        mapper.fromRequestToResult(this)

    // The default rule rejects only empty lists: emptyList() is invalid, while listOf(1) or any
    // non-List value is valid. Supply validateResult for other rules.
    override fun ResultType.isValid(): Boolean =
        validateResult(this)
}
