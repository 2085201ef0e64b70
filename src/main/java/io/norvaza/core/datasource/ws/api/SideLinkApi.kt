/*
 * Both calls GET a full URL supplied at call time and differ only in the type the body is parsed
 * into.
 */
package io.norvaza.core.datasource.ws.api

import io.norvaza.data.response.VersionResponse
import io.norvaza.data.response.epg.EpgResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface SideLinkApi {

    @GET
    fun getEpg(@Url link: String): Single<EpgResponse>

    @GET
    fun getLatestVersion(@Url link: String): Single<VersionResponse>
}
