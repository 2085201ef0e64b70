/*
 * Asks Google Play whether an app update exists and starts Play's immediate in-app update flow
 * when that type is allowed. shouldUpdate separately compares two AppVersion digit lists to decide
 * whether the latest version is newer than the current one.
 */
package io.norvaza.core.utils

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE
import com.google.android.play.core.tasks.Task
import io.norvaza.data.entity.AppVersion

object UpdateUtils {

    private const val REQUEST_CODE = 69

    /**
     * If starting the flow or creating the manager throws, playMarketCallback is invoked so the
     * caller can react. A failed info query is retried once, and that retry passes no callback.
     */
    fun updateWithPlayStore(activity: Activity, shouldRetry: Boolean = true, playMarketCallback: (() -> Unit)? = null) {
        try {
            val appUpdateManager = AppUpdateManagerFactory.create(activity)
            val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

            appUpdateInfoTask
                .addOnSuccessListener { appUpdateInfo ->
                    try {
                        if (appUpdateInfo.canUpdate) {
                            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, IMMEDIATE, activity, REQUEST_CODE)
                        }
                    } catch (e: Exception) {
                        playMarketCallback?.invoke()
                        CrashlyticsUtils.logException(e)
                    }
                }
                .addOnFailureListener { e ->
                    if (shouldRetry) {
                        updateWithPlayStore(activity, shouldRetry = false)
                    }
                    CrashlyticsUtils.logException(e)
                }
        } catch (e: Exception) {
            playMarketCallback?.invoke()
            CrashlyticsUtils.logException(e)
        }
    }

    fun shouldUpdate(latestVersion: AppVersion, currentVersion: AppVersion): Boolean {
        // Pad the shorter version with zeros so both have the same number of digits
        val (latest, current) = if (latestVersion.versionDigits.size < currentVersion.versionDigits.size) {
            // Example: latest [2,1] and current [2,1,3] become [2,1,0] and [2,1,3], so both lists
            // have three entries before comparison.
            Pair(AppVersion(List(currentVersion.versionDigits.size) { index -> latestVersion.versionDigits.getOrElse(index) { 0 } }), currentVersion)
        } else if (latestVersion.versionDigits.size > currentVersion.versionDigits.size) {
            Pair(latestVersion, AppVersion(List(latestVersion.versionDigits.size) { index -> currentVersion.versionDigits.getOrElse(index) { 0 } }))
        } else {
            Pair(latestVersion, currentVersion)
        }

        // Returns true only when AppVersion.compareTo ranks the padded latest version above the
        // padded current one.
        return latest.compareTo(current) > 0
    }

    /**
     * An update counts only when Play reports one as available and also permits the IMMEDIATE
     * type.
     */
    private val AppUpdateInfo.canUpdate
        get() = updateAvailability() == UPDATE_AVAILABLE && isUpdateTypeAllowed(IMMEDIATE)

}
