/*
 * Keeps at most one loading dialog: a new one opens only when none is showing, and destroyDialog
 * dismisses it and drops the reference.
 */
package io.norvaza.tvstartupshow.objects

import android.app.Dialog
import android.content.Context
import io.norvaza.tvstartupshow.ui.dialog.LoadingViewDialog

/**
 * One loading dialog at a time.
 */
object LoadingDialog {

    private var dialog: Dialog? = null

    fun showLoadingDialog(context: Context) {
        if (dialog?.isShowing == true) return
        dialog = LoadingViewDialog(context).apply { show() }
    }

    fun destroyDialog() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
