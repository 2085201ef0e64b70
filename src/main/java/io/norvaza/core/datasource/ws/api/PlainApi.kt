/*
 * Fetches a URL given at call time and emits the body as a String.
 */
package io.norvaza.core.datasource.ws.api

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface PlainApi {

    @GET
    fun get(@Url url: String): Single<String>
}
