/*
 * Dialog that gives visual feedback during voice search by scaling a background circle with the
 * incoming volume. onCreate inflates the layout and tints both circles with the branding color
 * when one is set. Callers then feed volume levels to animateVolume, which starts a short
 * accelerating scale animation each time the level changes.
 */
package io.norvaza.tvstartupshow.ui.dialog

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvstartupshow.R

class VoiceSearchDialog(context: Context) : Dialog(context, R.style.AppTheme_VoiceVisualizer) {
    /**
     * Last clamped volume, used to skip animations when the level has not changed.
     */
    private var previousVolume = 0f
    private var animator: ObjectAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.voice_search_dialog_layout)
        BrandingUtils.color?.let { color ->
            val circleIcon = findViewById<ImageView>(R.id.voice_circle)
            circleIcon.backgroundTintList = ColorStateList.valueOf(color)
            val circleBackground = findViewById<ImageView>(R.id.voice_circle_background)
            circleBackground.backgroundTintList = ColorStateList.valueOf(color)
        }
    }

    fun animateVolume(volume: Float) {
        // Negative levels are clamped to 0, which maps to the circle's original scale of 1.
        val voice = when {
            volume < 0 -> 0f
            else -> volume
        }

        // Equal consecutive readings start no new animation.
        if (previousVolume != voice) {
            // Scale grows with the volume, capped at twice the original size
            val finalVolume = voice / 10
            // Scale is 1 plus a tenth of the volume, capped at 2; e.g. volume 5 gives 1.5, volume
            // 15 gives 2.5, which is capped to 2.
            val expectedVolume = when {
                finalVolume + 1 > 2f -> 2f
                else -> finalVolume + 1
            }
            val holderX = PropertyValuesHolder.ofFloat("scaleX", expectedVolume)
            val holderY = PropertyValuesHolder.ofFloat("scaleY", expectedVolume)
            // Each change builds a new 100 ms animator toward the target scale on both axes.
            animator = ObjectAnimator.ofPropertyValuesHolder(findViewById<ImageView>(R.id.voice_circle_background), holderX, holderY)
            animator?.interpolator = AccelerateInterpolator()
            animator?.duration = 100
            animator?.start()
        }

        // Stored even when no animation ran, so the next call compares against the latest clamped
        // level.
        previousVolume = voice
    }
}
