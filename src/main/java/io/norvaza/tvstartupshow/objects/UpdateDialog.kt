package io.norvaza.tvstartupshow.objects

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.widget.ProgressBar
import io.norvaza.tvstartupshow.R

/**
 * The update offer and the download progress; one dialog at a time.
 */
object UpdateDialog {

    private var dialog: Dialog? = null

    /**
     * [onUpdate] answers whether the download started; the offer stays open when it did not.
     */
    fun showUpdateDialog(activity: Activity, onUpdate: () -> Boolean) {
        destroyDialog()
        dialog = Alert(activity)
            .setTitle(R.string.update_dialog_title)
            .setPositiveButton(R.string.update_dialog_positive, null)
            .setNegativeButton(R.string.update_dialog_negative, null)
            .show().apply {
                getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                    if (onUpdate()) dismiss()
                }
            }
    }

    fun showUpdateProgressDialog(activity: Activity) {
        destroyDialog()
        dialog = Alert(activity)
            .setTitle(activity.getString(R.string.update_app_download_title, activity.getString(R.string.app_name)))
            .setView(ProgressBar(activity))
            .setCancelable(false)
            .show()
    }

    fun destroyDialog() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
