/*
 * Hosts one ImageView inflated from background_image_layout and fills it at construction from the
 * bgImage attribute. Both setImage overloads later swap the picture by looking that ImageView up
 * by id on each call.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import io.norvaza.tvstartupshow.R

class BackgroundImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Inflation must come before the attribute read, because setImage looks for
        // image_background among the views added here.
        View.inflate(context, R.layout.background_image_layout, this)

        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.BackgroundImage,
            defStyleAttr,
            0
        ).apply {
            try {
                // If the attribute is absent, resource id 0 is passed, leaving no image.
                setImage(getResourceId(R.styleable.BackgroundImage_bgImage, 0))
            } finally {
                // Recycling sits in finally so the TypedArray is returned even if setting the
                // image throws.
                recycle()
            }
        }
    }

    /**
     * set an image to the background
     */
    fun setImage(resId: Int) {
        findViewById<ImageView>(R.id.image_background).setImageResource(resId)
    }

    fun setImage(drawable: Drawable) {
        findViewById<ImageView>(R.id.image_background).setImageDrawable(drawable)
    }
}
