/*
 * Retrofit interface for logging in and reading the current user.
 */
package io.norvaza.core.datasource.ws.api

import io.norvaza.core.datasource.ws.ApiHeaders
import io.norvaza.data.body.UserLoginBody
import io.norvaza.data.response.UserLoginResponse
import io.norvaza.data.response.UserResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface UserApi {


    /**
     * Requests V2 with the token as the Authorization header.
     */
    @GET("user")
    @Headers(ApiHeaders.API_VERSION_2_HEADER)
    fun user(@Header("Authorization") token: String): Single<UserResponse>

    /**
     * The only call here without an Authorization header; the Retrofit converter serializes the
     * body.
     */
    @POST("login")
    fun login(@Body userLoginBody: UserLoginBody): Single<UserLoginResponse>
}
