/*
 * Follows at most one redirect by hand and, when the target is an https URL, stores its host in
 * WebServiceModule.host for later requests. The first response is closed before the second call,
 * and the second response is returned as is, even if it redirects again.
 */
package io.norvaza.core.datasource.utils

import io.norvaza.core.di.module.WebServiceModule
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class HttpRedirectInterceptor @Inject constructor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request = request)
        if (response.isRedirect) {
            response.close()
            // Resolving against the request URL lets a relative Location work; with no header, or
            // one that does not resolve, the same URL is requested again.
            val url =
                response.header("location")?.let { request.url.resolve(it)?.toString() } ?: request.url.toString()
            // Remember the redirect target host before following the redirect
            val host = url.split("https://").getOrNull(1)?.split("/")?.firstOrNull()
            if (host != null) {
                WebServiceModule.host = host
            }
            response = chain.proceed(
                request = request.newBuilder().url(url).build()
            )
        }
        return response
    }
}
