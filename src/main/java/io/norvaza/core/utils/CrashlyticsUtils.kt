package io.norvaza.core.utils

import timber.log.Timber

/**
 * Reports caught exceptions; they are logged through Timber.
 */
object CrashlyticsUtils {

    fun logException(throwable: Throwable) = Timber.e(throwable)
}
