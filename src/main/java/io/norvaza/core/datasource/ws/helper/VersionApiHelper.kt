/*
 * Wraps the latest-version lookup as an ApiHelper, so a loader can fetch a VersionResponse from a
 * fixed URL without knowing about SideLinkApi.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.SideLinkApi
import io.norvaza.data.response.VersionResponse
import io.reactivex.Single

class VersionApiHelper(
    private val sideLinkApi: SideLinkApi,
    private val url: String
) : ApiHelper<VersionResponse> {
    override fun load(): Single<VersionResponse> = sideLinkApi.getLatestVersion(url)
}
