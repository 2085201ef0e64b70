package io.norvaza.tvstartupshow.objects

import android.content.Context
import io.norvaza.tvstartupshow.ui.dialog.VoiceSearchDialog

/**
 * One voice search dialog at a time.
 */
object SearchDialog {

    private var dialog: VoiceSearchDialog? = null

    /**
     * onCancel runs only when the user dismisses the dialog, not on destroyDialog.
     */
    fun showVoiceSearchDialog(context: Context, onCancel: () -> Unit) {
        destroyDialog()
        dialog = VoiceSearchDialog(context).apply {
            setOnCancelListener { onCancel() }
            show()
        }
    }

    fun animateVoiceInput(rmsdB: Float) {
        dialog?.animateVolume(rmsdB)
    }

    fun destroyDialog() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
