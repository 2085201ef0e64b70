/*
 * Full header lines for Retrofit @Headers annotations, each setting X-API-Version to one value.
 */
package io.norvaza.core.datasource.ws

object ApiHeaders {

    private const val API_VERSION_HEADER = "X-API-Version"

    const val API_VERSION_2_HEADER = "$API_VERSION_HEADER: V2"

    const val API_VERSION_3_HEADER = "$API_VERSION_HEADER: V3"
}
