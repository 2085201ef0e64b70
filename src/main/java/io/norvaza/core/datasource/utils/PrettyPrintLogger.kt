package io.norvaza.core.datasource.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * Logs HTTP lines through Timber, with JSON bodies indented. Anything that is not JSON is logged
 * as it is.
 */
class PrettyPrintLogger : HttpLoggingInterceptor.Logger {

    private val gson = GsonBuilder().setPrettyPrinting().create()

    override fun log(message: String) {
        val text = if (message.startsWith("{") || message.startsWith("[")) {
            try {
                gson.toJson(JsonParser.parseString(message))
            } catch (e: Exception) {
                message
            }
        } else message
        Timber.tag("OkHttp").d(text)
    }
}
