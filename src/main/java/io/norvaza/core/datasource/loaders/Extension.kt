/*
 * Turns failures from network and Retrofit calls into DataErrorType values for the loaders, and
 * pulls a readable message out of an HTTP error response.
 */
package io.norvaza.core.datasource.loaders

import com.google.gson.Gson
import io.norvaza.core.error.DataErrorType
import io.norvaza.data.response.base.EmptyResponse
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import retrofit2.HttpException

/**
 * Transport failures map to fixed types, and HTTP errors split by status: 503 gives ServerError,
 * 401 gives AuthError and 404 gives ApiError, while anything else is wrapped as UnknownError.
 */
val Throwable.dataErrorType: DataErrorType
    get() {
        return when (this) {
            is UnknownHostException -> DataErrorType.HostError
            is SocketTimeoutException -> DataErrorType.TimeoutError
            is SSLHandshakeException -> DataErrorType.CertificateError
            is HttpException -> {
                val errorMessage = this.errorMessage
                val errorCode = code()
                when (errorCode) {
                    in 500..599 -> DataErrorType.ServerError(errorMessage, errorCode)
                    401 -> DataErrorType.AuthError(errorMessage, errorCode)
                    else -> DataErrorType.ApiError(errorMessage, errorCode)
                }
            }
            else -> DataErrorType.UnknownError(this)
        }

    }

val HttpException.errorMessage: String?
    get() {

        // A non-blank status message wins, and the error body is read only when that message is
        // missing.
        if (message().isNotBlank())
            return message()

        //if we don't have a predefined error message, force read error from body
        val errorStr = response()?.errorBody()?.string()

        if (errorStr != null) {
            try {
                // If the body is not valid EmptyResponse JSON, the exception is swallowed and null
                // is returned below.
                return Gson().fromJson(errorStr, EmptyResponse::class.java)?.message
            } catch (e: Exception) {
            }
        }

        return null
    }
