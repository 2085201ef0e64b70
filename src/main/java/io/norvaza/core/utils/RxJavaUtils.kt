/*
 * Installs a global RxJava error handler that logs each error to Timber and CrashlyticsUtils.
 */
package io.norvaza.core.utils

import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber

object RxJavaUtils {

    fun initErrorHandler() = RxJavaPlugins.setErrorHandler {
        Timber.e(it)
        CrashlyticsUtils.logException(it)
    }

}
