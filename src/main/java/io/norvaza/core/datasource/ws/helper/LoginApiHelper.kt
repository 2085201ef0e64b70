/*
 * Logs in by building a UserLoginBody from the credentials' name and password and sending it
 * through UserApi.login. Unlike the other helpers it takes no token, and it returns a
 * UserLoginResponse.
 */
package io.norvaza.core.datasource.ws.helper

import io.norvaza.core.datasource.loaders.interfaces.ApiHelper
import io.norvaza.core.datasource.ws.api.UserApi
import io.norvaza.data.body.UserLoginBody
import io.norvaza.data.entity.Credentials
import io.norvaza.data.response.UserLoginResponse
import io.reactivex.Single

class LoginApiHelper(private val userApi: UserApi, private val credentials: Credentials) :
    ApiHelper<UserLoginResponse> {

    override fun load(): Single<UserLoginResponse> {
        return userApi.login(UserLoginBody(credentials.name, credentials.password))
    }
}
