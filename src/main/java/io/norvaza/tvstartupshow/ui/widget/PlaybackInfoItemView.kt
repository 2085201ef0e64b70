/*
 * Adds a horizontal progress bar to OptionItemView at construction and shows it through
 * setProgress. The bar is hidden until a non-null fraction is given. The fraction is scaled to
 * whole percent, and the bar is tinted with the branding colour when one is set.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ProgressBar
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvstartupshow.R

/**
 * An option with a bar showing how much of the item was watched.
 */
class PlaybackInfoItemView(context: Context?, attrs: AttributeSet?) : OptionItemView(context, attrs) {

    /**
     * A max of 100 makes the bar's progress a whole percent; if BrandingUtils has no colour, the
     * default tint stays.
     */
    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        id = R.id.progress_bar
        max = 100
        visibility = GONE
        BrandingUtils.color?.let { progressTintList = ColorStateList.valueOf(it) }
    }

    init {
        // Its width comes from grid_item_width, so it lines up with the grid cards; it is centred
        // vertically after a start margin.
        addView(progressBar, LayoutParams(resources.getDimensionPixelSize(R.dimen.grid_item_width), LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER_VERTICAL
            marginStart = resources.getDimensionPixelSize(R.dimen.padding_bigger)
        })
    }

    /**
     * A fraction from 0 to 1; null hides the bar.
     */
    fun setProgress(progress: Float?) {
        progressBar.visibility = if (progress == null) GONE else VISIBLE
        // Truncates: 0.37 gives 37 and 0.999 gives 99. Null sets 0 while the bar is hidden.
        // Out-of-range values are left to the ProgressBar's own clamping to 0 to max.
        progressBar.progress = ((progress ?: 0f) * 100).toInt()
    }
}
