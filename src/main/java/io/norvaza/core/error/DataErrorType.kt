/*
 * Models data-layer failures as a closed set: the fixed cases are singleton objects, the auth, API
 * and server errors carry an optional message and code, and the database and unknown errors carry
 * an optional cause.
 */
package io.norvaza.core.error

sealed class DataErrorType {
    object ConnectionError : DataErrorType()
    object HostError: DataErrorType()
    object EmptyDatabaseError : DataErrorType()
    object TimeoutError : DataErrorType()
    object CertificateError : DataErrorType()
    object RegionError : DataErrorType()
    data class AuthError(
        val message: String? = null,
        val code: Int? = null,
    ) : DataErrorType()

    data class ApiError(
        val message: String? = null,
        val code: Int? = null
    ) : DataErrorType()

    data class ServerError(
        val message: String? = null,
        val code: Int? = null
    ) : DataErrorType()

    data class DatabaseError(
        val throwable: Throwable? = null,
        ) : DataErrorType()

    data class UnknownError(
        val throwable: Throwable? = null
    ) : DataErrorType()
}
