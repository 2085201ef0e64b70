/*
 * Server-side updater whose server step calls apiHelper.load() and yields an EmptyResponse; the
 * item passed in is not used by that call.
 */
package io.norvaza.core.datasource.loaders.smart

import io.norvaza.core.datasource.loaders.base.AbsServerUpdater
import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.data.response.base.EmptyResponse
import io.reactivex.Single

class ServerUpdater<ResultType : Any>(
    private val apiHelper: ApiHelper<EmptyResponse>
) : AbsServerUpdater<EmptyResponse, ResultType>() {

    override fun updateServer(item: ResultType): Single<EmptyResponse> = apiHelper.load()
}
