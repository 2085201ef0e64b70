package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Edit text whose focus and cursor visibility are driven by [manualFocus]
 * instead of the real focus state.
 */
class AlwaysFocusedEditText(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs) {

    /**
     * Defaults to true, so a new field reports focus and shows its cursor until a caller clears
     * it.
     */
    var manualFocus: Boolean = true

    override fun isFocused(): Boolean {
        return manualFocus
    }

    override fun isCursorVisible(): Boolean {
        return manualFocus
    }
}
