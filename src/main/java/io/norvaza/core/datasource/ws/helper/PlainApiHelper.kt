/*
 * Fetches the body of an arbitrary url as a String through PlainApi, with no token.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.PlainApi
import io.reactivex.Single

class PlainApiHelper(
        private val plainApi: PlainApi,
        private val url: String
) : ApiHelper<String> {

    override fun load(): Single<String> {
        // The url is used exactly as given.
        return plainApi.get(url)
    }
}
