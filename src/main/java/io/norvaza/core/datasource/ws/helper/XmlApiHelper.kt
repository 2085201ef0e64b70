/*
 * Adapts the EPG XML download to the ApiHelper interface, so load() fetches and parses an
 * EpgXmlResponse from the given URL.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.XmlApi
import io.norvaza.data.response.epg.EpgXmlResponse
import io.reactivex.Single

class XmlApiHelper(
    private val xmlApi: XmlApi,
    private val url: String
) : ApiHelper<EpgXmlResponse> {
    override fun load(): Single<EpgXmlResponse> = xmlApi.getEpg(url)
}
