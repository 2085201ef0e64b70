/*
 * Shows the sidebar's title slot as either a small or a big image, chosen by compact, and marks
 * its state with a solid background. Both active and focused paint focusColor. The focused setter
 * also checks active, so an active title stays highlighted after losing focus. Both icons come
 * from XML attributes at construction.
 */
package io.norvaza.tvstartupshow.ui.widget.sidebar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvstartupshow.R

class SidebarTitleButton(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    ISidebarElement {

    private val focusColor =
        BrandingUtils.getColor() ?: ContextCompat.getColor(context, R.color.colorAccent)
    private val nonFocusColor = ContextCompat.getColor(context, R.color.transparent)

    override var compact = false
        set(value) {
            field = value
            // Exactly one of the two images is visible; the hidden one is GONE, so it takes no
            // layout space.
            findViewById<ImageView>(R.id.title_image_small).visibility =
                if (value) View.VISIBLE else View.GONE
            findViewById<ImageView>(R.id.title_image_big).visibility =
                if (value) View.GONE else View.VISIBLE
        }

    override var active = false
        set(value) {
            field = value
            // Unlike the focused setter, this one ignores focused, so whichever setter runs last
            // decides the background.
            setBackgroundColor(if (value) focusColor else nonFocusColor)
        }

    override var focused = false
        set(value) {
            field = value
            // The background is transparent only when the title is neither focused nor active; for
            // example, focused=false with active=true stays focusColor.
            setBackgroundColor(if (!value && !active) nonFocusColor else focusColor)
        }

    init {
        FrameLayout.inflate(context, R.layout.sidebar_title_button_layout, this)

        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SidebarTitleButton)
        // Missing attributes fall back to ic_empty, so both setters receive a non-null id here.
        setSmallIcon(styledAttributes.getResourceId(
                R.styleable.SidebarTitleButton_smallIcon,
                R.drawable.ic_empty
        ))
        setBigIcon(styledAttributes.getResourceId(
                R.styleable.SidebarTitleButton_bigIcon,
                R.drawable.ic_empty
        ))
        styledAttributes.recycle()
    }

    fun setSmallIcon(@DrawableRes smallIconResource: Int?) {
        // A null value leaves the current image in place.
        if (smallIconResource != null) {
            findViewById<ImageView>(R.id.title_image_small).setImageResource(smallIconResource)
        }
    }

    fun setBigIcon(@DrawableRes bigIconResource: Int?) {
        if (bigIconResource != null) {
            findViewById<ImageView>(R.id.title_image_big).setImageResource(bigIconResource)
        }
    }
}
