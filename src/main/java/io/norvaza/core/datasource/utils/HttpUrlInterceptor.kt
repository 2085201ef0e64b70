/*
 * Rewrites each outgoing request to the scheme and host held in WebServiceModule, inserting an api
 * segment before the original path and keeping the original query. HttpRedirectInterceptor may
 * change that host, so a redirect it records steers all later calls.
 */
package io.norvaza.core.datasource.utils

import io.norvaza.core.di.module.WebServiceModule
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class HttpUrlInterceptor @Inject constructor() : Interceptor {

    companion object {
        private const val API = "api"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = HttpUrl.Builder()
            .scheme(WebServiceModule.scheme)
            .host(WebServiceModule.host)

        url.addPathSegment(API)

        request.url.pathSegments.forEach {
            url.addPathSegment(it)
        }

        // A URL without a query gives null here, which leaves the rebuilt URL without one.
        url.encodedQuery(request.url.encodedQuery)

        return chain.proceed(request.newBuilder().url(url.build()).build())
    }
}
