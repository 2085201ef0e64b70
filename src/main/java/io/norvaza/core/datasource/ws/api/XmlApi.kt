/*
 * Fetches EPG data from a full URL given at call time and parses it into EpgXmlResponse.
 */
package io.norvaza.core.datasource.ws.api

import io.norvaza.data.response.epg.EpgXmlResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

interface XmlApi {

    @GET
    fun getEpg(@Url url: String): Single<EpgXmlResponse>
}
