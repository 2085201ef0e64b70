/*
 * Base class for repositories that build an authorization header from values stored through
 * SharedPreferenceUtil. The service value is read once for each instance, because it is lazy. The
 * token and token type are read again on every access.
 */
package io.norvaza.core.datasource.repository

import io.norvaza.core.datasource.utils.SharedPreferenceUtil
import io.norvaza.core.di.module.WebServiceModule

abstract class AbsRepository(protected val sharedPreferenceUtil: SharedPreferenceUtil) {

    companion object {
        const val TOKEN_TYPE_ID = "TOKEN_TYPE"
        const val TOKEN_ID = "TOKEN_ID"
        const val SERVICE_ID = "SERVICE_ID"
    }

    protected open val service: String? by lazy {
        sharedPreferenceUtil.loadObject(SERVICE_ID, String::class.java)
    }

    protected open val token: String?
        get() = sharedPreferenceUtil.loadObject(TOKEN_ID, String::class.java)

    protected open val tokenType: String?
        get() = sharedPreferenceUtil.loadObject(TOKEN_TYPE_ID, String::class.java)

    /**
     * If the shared host has not been set yet, it is filled in from the stored service before the
     * token is used. The result is "<tokenType> <token>", with the two parts separated by a space.
     */
    protected fun getAuthorizationToken(): String {
        if (WebServiceModule.host.isBlank()) {
            initService()
        }
        return "$tokenType $token"
    }

    protected val authorizationToken: String
        /**
         * The explicit JVM name stops this getter from clashing with getAuthorizationToken() at
         * the bytecode level.
         */
        @JvmName("authorizationToken") get() = getAuthorizationToken()

    protected fun initService() {
        // When no service is stored, the host is left blank, so the next getAuthorizationToken
        // call tries to set it again.
        WebServiceModule.host = service ?: ""
    }
}
