/*
 * Deletes the app's internal cache tree and every external cache directory tree, passing any
 * exception to CrashlyticsUtils.logException instead of throwing it.
 */
package io.norvaza.core.utils

import android.content.Context
import javax.inject.Inject

class CacheUtils @Inject constructor(
    private val context: Context
) {
    fun clearCache() {
        try {
            context.cacheDir?.deleteRecursively()
            // Entries can be null for storage that is not currently available.
            context.externalCacheDirs?.forEach { it?.deleteRecursively() }
        } catch (ex: Exception) {
            CrashlyticsUtils.logException(ex)
        }
    }
}
