/*
 * Full-screen dialog that shows a loading layout with a progress bar, tinting its spinner with the
 * branding color when one is set.
 */
package io.norvaza.tvstartupshow.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.PorterDuff
import android.os.Bundle
import android.widget.ProgressBar

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvstartupshow.R

class LoadingViewDialog(context: Context) : Dialog(context, R.style.AppTheme_FullscreenDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.loading_dialog_layout)

        // With no branding color the spinner keeps the colors from its layout.
        BrandingUtils.color?.let { color ->
            val progressBar = findViewById<ProgressBar>(R.id.progress_bar)
            progressBar.indeterminateDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

}
