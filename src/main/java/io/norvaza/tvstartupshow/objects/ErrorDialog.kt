/*
 * Keeps at most one dialog: each call first dismisses the previous one, then builds a
 * non-cancelable alert titled from the error type, and stores the shown dialog so destroyDialog
 * can close it later.
 */
package io.norvaza.tvstartupshow.objects

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AlertDialog
import io.norvaza.core.error.DataErrorType
import io.norvaza.tvstartupshow.R

/**
 * Shows one data error at a time. confirmListener runs on OK, or for RegionError on "never show
 * again".
 */
object ErrorDialog {

    private var dialog: Dialog? = null

    fun showDataErrorAlert(context: Context, error: DataErrorType, confirmListener: (() -> Unit)? = null) {
        destroyDialog()
        val alert = Alert(context).setCancelable(false)
        // A region error has a fixed title, and its OK button only closes the dialog.
        if (error is DataErrorType.RegionError) {
            alert.setTitle(R.string.region_error)
                .setPositiveButton(R.string.ok, null)
                .setNeutralButton(R.string.never_show_again) { _, _ -> confirmListener?.invoke() }
        } else {
            alert.setTitle(message(context, error))
                .setPositiveButton(R.string.ok) { _, _ -> confirmListener?.invoke() }
        }
        // Requested after show(), since the dialog's buttons exist only once it is shown.
        dialog = alert.show().also { it.getButton(AlertDialog.BUTTON_POSITIVE)?.requestFocus() }
    }

    /**
     * An ApiError uses its own message when present; a null message falls back to the
     * unknown-error text, as do unlisted types.
     */
    private fun message(context: Context, error: DataErrorType): String = when (error) {
        is DataErrorType.ApiError -> error.message ?: context.getString(R.string.error_unknown)
        is DataErrorType.AuthError -> context.getString(R.string.error_auth)
        is DataErrorType.ServerError -> context.getString(R.string.error_server)
        DataErrorType.ConnectionError -> context.getString(R.string.offline)
        DataErrorType.HostError -> context.getString(R.string.error_host)
        DataErrorType.TimeoutError -> context.getString(R.string.error_timeout)
        else -> context.getString(R.string.error_unknown)
    }

    fun destroyDialog() {
        // Dismisses only a dialog still on screen, and drops the reference either way.
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
