package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.loaders.interfaces.LoadDaoHelper
import io.norvaza.core.datasource.loaders.interfaces.Loader
import io.norvaza.core.datasource.loaders.interfaces.Mapper
import io.norvaza.core.datasource.loaders.interfaces.SaveDaoHelper
import io.norvaza.core.statelivedata.state.StatefulData
import io.reactivex.Observable

/**
 * With fetchFromServer the server result is loaded and saved through updateDaoHelper; without it
 * only the cache is read through localDaoHelper and the server is not called.
 */
class SwitchLoader<RequestType : Any, ResultType : Any>(
    private val mapper: Mapper<RequestType, ResultType>,
    private val dataApiHelper: ApiHelper<RequestType>,
    private val updateDaoHelper: SaveDaoHelper<ResultType>,
    private val localDaoHelper: LoadDaoHelper<ResultType>,
    private val fetchFromServer: Boolean,
) : Loader<ResultType> {

    override fun load(): Observable<StatefulData<ResultType>> =
        if (fetchFromServer) ServerLoader(mapper, dataApiHelper, updateDaoHelper).load()
        else CacheLoader(localDaoHelper).load()
}
