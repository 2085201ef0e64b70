/*
 * Retrofit interface for EPG endpoints; each call sends the caller's token as the Authorization
 * header and emits one parsed response.
 */
package io.norvaza.core.datasource.ws.api

import io.norvaza.data.response.LinkResponse
import io.norvaza.data.response.epg.EpgByIdsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface EpgApi {

    @GET("epg/{category_id}/{timezone}/{slice}")
    fun getEpgInfo(
        @Header("Authorization") token: String,
        @Path("category_id") categoryId: Int,
        @Path("timezone") timezone: String,
        @Path("slice") slice: Int
    ): Single<LinkResponse>

    /**
     * All ids travel in one path segment; Retrofit percent-encodes the value, so a slash inside it
     * does not add a segment.
     */
    @GET("epg/{epg_ids}")
    fun getEpgsById(@Header("Authorization") token: String, @Path("epg_ids") epg_ids: String): Single<EpgByIdsResponse>
}
