/*
 * Exposes the user-account request as an ApiHelper, so loaders can fetch a UserResponse by calling
 * load() with the stored token.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.UserApi
import io.norvaza.data.response.UserResponse
import io.reactivex.Single

class UserApiHelper(
    private val userApi: UserApi,
    private val token: String
) : ApiHelper<UserResponse> {
    /**
     * Each call starts a new request using the token passed in at construction.
     */
    override fun load(): Single<UserResponse> = userApi.user(token)
}
