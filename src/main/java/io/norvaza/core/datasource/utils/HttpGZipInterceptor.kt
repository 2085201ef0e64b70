/*
 * Inflates gzip responses for URLs whose text ends in .gz and relabels them as UTF-8 XML, passing
 * all other responses through untouched. The request is forwarded first, and only then is the URL
 * checked. A match rebuilds the response around the fully decompressed bytes.
 */
package io.norvaza.core.datasource.utils

import java.util.zip.GZIPInputStream
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

@Singleton
class HttpGZipInterceptor @Inject constructor() : Interceptor {

    companion object {
        private const val GZ = "gz"

        private const val HEADER_CONTENT_TYPE = "Content-Type"
        private const val CONTENT_TYPE_XML = "application/xml; charset=utf-8"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(chain.request())
        // Splits the whole URL text, query included, on dots: .../guide.xml.gz ends in gz and
        // matches, while .../guide.gz?v=1 ends in gz?v=1 and does not.
        if (request.url.toString().split('.').last() == GZ) {
            val newResponse = response.newBuilder()
            newResponse.header(HEADER_CONTENT_TYPE, CONTENT_TYPE_XML)
            // Reads the whole inflated stream into memory; a missing body throws at the !!, and a
            // body that is not gzip throws from GZIPInputStream.
            val unzip = GZIPInputStream(response.body!!.byteStream()).readBytes().toResponseBody(
                CONTENT_TYPE_XML.toMediaType()
            )
            newResponse.body(unzip)
            response = newResponse.build()
        }
        return response
    }
}
