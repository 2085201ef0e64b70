/*
 * Checks and requests runtime permissions for the three entries in Permission, each of which
 * carries its own request code. Requests go through ActivityCompat and are sent only when the
 * check reports a missing grant. The result is delivered to the activity under whichever request
 * code was used.
 */
package io.norvaza.core.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

object PermissionsUtil {

    enum class Permission(val value: String, val requestCode: Int) {
        READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE, RES_CODE),
        WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE, WES_CODE),
        RECORD_AUDIO(Manifest.permission.RECORD_AUDIO, RA_CODE)
    }

    private const val RES_CODE = 112
    private const val WES_CODE = 111
    const val APP_PERMISSIONS_CODE = 110
    private const val RA_CODE = 113

    /**
     * When requestCode is null, the shared APP_PERMISSIONS_CODE (110) is used instead of each
     * permission's own code.
     */
    fun requestPermissions(
        activity: Activity,
        permissions: List<Permission> = Permission.values().toList(),
        requestCode: Int? = null
    ) = with(activity) {
        // Checks the full default permission set, not only the requested ones
        if (!hasPermissions(context = this)) {
            ActivityCompat.requestPermissions(
                activity,
                permissions.map { it.value }.toTypedArray(),
                requestCode ?: APP_PERMISSIONS_CODE
            )
        }
    }

    fun requestPermission(
        activity: Activity,
        permission: Permission,
        requestCode: Int? = null
    ) = with(activity) {
        if (!hasPermission(context = this, permission = permission)) {
            // When no code is given, the permission's own code is used; for example, RECORD_AUDIO
            // requests with 113.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(permission.value),
                requestCode ?: permission.requestCode
            )
        }
    }

    /**
     * True only when every listed permission is granted. reduce throws on an empty list, so at
     * least one permission must be passed.
     */
    fun hasPermissions(
        context: Context,
        permissions: List<Permission> = Permission.values().toList()
    ) = permissions.map {
        hasPermission(context = context, permission = it)
    }.reduce { acc, b ->
        acc && b
    }

    fun hasPermission(context: Context, permission: Permission) = with(context) {
        ContextCompat.checkSelfPermission(
            this,
            permission.value
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Below API 26 this is always true. From O on, it follows canRequestPackageInstalls.
     */
    fun canInstallApk(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.packageManager.canRequestPackageInstalls()) {
            false
        } else {
            true
        }
    }
}
