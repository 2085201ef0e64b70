/*
 * Combines server and cache data into one stream of states. With fetch set, a ServerLoader, which
 * also saves mapped results through saveDaoHelper, and a CacheLoader run on the io scheduler.
 * Their outputs are zipped, and each merged state takes its state and error from the server side
 * and its data from mergeFunction.
 */
package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Loader
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

class MergeLoader<RequestType : Any, ResultType : Any>(
    private val mapper: Mapper<RequestType, ResultType>,
    private val apiHelper: ApiHelper<RequestType>,
    private val saveDaoHelper: SaveDaoHelper<ResultType>,
    private val loadDaoHelper: LoadDaoHelper<ResultType>,
    private val mergeFunction: (ResultType?, ResultType?) -> ResultType?,
    private val fetch: Boolean,
) : Loader<ResultType> {

    override fun load(): Observable<StatefulData<ResultType>> {

        if (fetch) {
            // zip pairs emissions by position, so the nth server state merges with the nth cache
            // state and output stops when the shorter stream ends; for example, server [loading,
            // success] and cache [loading] give only one merged state.
            return Observable.zip(
                ServerLoader(
                    mapper,
                    apiHelper,
                    saveDaoHelper
                ).load().subscribeOn(Schedulers.io()),
                CacheLoader(
                    loadDaoHelper
                ).load().subscribeOn(Schedulers.io()),
                BiFunction<StatefulData<ResultType>, StatefulData<ResultType>, StatefulData<ResultType>> { serverState, cacheState ->
                    StatefulData(serverState.state, mergeFunction(serverState.data, cacheState.data), serverState.error)
                }
            )
        }

        // Without fetch, apiHelper and saveDaoHelper go unused and the server is never called.
        return CacheLoader(loadDaoHelper).load()
    }
}
