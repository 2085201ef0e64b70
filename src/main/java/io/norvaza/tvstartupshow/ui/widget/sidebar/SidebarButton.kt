/*
 * Draws one sidebar entry as an icon, a label and two indicator bars, and recolors them from three
 * state flags. The active, focused and compact setters each update their views at once, reading
 * the other flags as they stand, so the visible result depends on values already held. The
 * framework selected state is forwarded into active. A branding color, when present, replaces the
 * accent for both the active and focus tints.
 */
package io.norvaza.tvstartupshow.ui.widget.sidebar

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.CrashlyticsUtils
import io.norvaza.tvstartupshow.R
import timber.log.Timber

class SidebarButton(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    ISidebarElement {

    /**
     * The branding color wins over the accent resource; focusColor uses the same pair, so active
     * and focused items get the same tint.
     */
    private val activeColor =
        BrandingUtils.getColor() ?: ContextCompat.getColor(context, R.color.colorAccent)
    private val inactiveColor = ContextCompat.getColor(context, R.color.gray_light)
    private val focusColor =
        BrandingUtils.getColor() ?: ContextCompat.getColor(context, R.color.colorAccent)
    /**
     * Captured from the inflated label in init before any bold is applied, so switching back to
     * NORMAL restores the layout's own font rather than a bolded one.
     */
    private val textTypeface: Typeface

    override var active = false
        set(value) {
            field = value
            findViewById<View>(if (compact) R.id.left_indicator else R.id.right_indicator).visibility =
                if (value) View.VISIBLE else View.INVISIBLE
            setColor(if (value) activeColor else inactiveColor)
            setTypeface(if (active) Typeface.BOLD else Typeface.NORMAL)
        }

    override var focused = false
        set(value) {
            field = value
            // Active takes priority, so an active item keeps activeColor even while focused; for
            // example, active=false and focused=true gives focusColor.
            setColor(
                when {
                    active -> activeColor
                    value -> focusColor
                    else -> inactiveColor
                }
            )
            setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (value) {
                        R.color.gray_medium
                    } else {
                        R.color.transparent
                    }
                )
            )
        }

    override var compact = true
        set(value) {
            field = value
            // Compact mode hides the label as GONE, so it takes no space, and moves the active
            // indicator from the right bar to the left.
            findViewById<TextView>(R.id.side_text).visibility = if (!value) View.VISIBLE else View.GONE
            findViewById<View>(R.id.left_indicator).visibility =
                if (value && active) View.VISIBLE else View.INVISIBLE
            findViewById<View>(R.id.right_indicator).visibility =
                if (!value && active) View.VISIBLE else View.INVISIBLE
        }

    init {
        ConstraintLayout.inflate(context, R.layout.side_bar_button_layout, this)
        textTypeface = findViewById<TextView>(R.id.side_text).typeface
        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SidebarButton)
        if (styledAttributes != null) {
            try {
                // Any failure while reading attributes is logged and swallowed, so the view still
                // builds with the layout's own text and icon; recycle runs either way.
                setText(styledAttributes.getString(R.styleable.SidebarButton_sideText))
                setIcon(styledAttributes.getDrawable(R.styleable.SidebarButton_sideIcon))
            } catch (exception: Exception) {
                Timber.e(exception)
                CrashlyticsUtils.logException(exception)
            } finally {
                styledAttributes.recycle()
            }
        }
        // Both bars are tinted once here; later state changes only toggle their visibility.
        findViewById<View>(R.id.left_indicator).setBackgroundColor(activeColor)
        findViewById<View>(R.id.right_indicator).setBackgroundColor(activeColor)
    }

    /**
     * Keeps the framework selection and active in step, so a parent selecting this view drives the
     * same visuals.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        active = selected
    }

    fun setText(text: CharSequence?) {
        // A null value leaves the current label unchanged instead of clearing it.
        if (text != null) {
            findViewById<TextView>(R.id.side_text).text = text
        }
    }

    fun setIcon(@DrawableRes icon: Int) {
        findViewById<ImageView>(R.id.side_icon).setImageResource(icon)
    }

    fun setIcon(drawable: Drawable?) {
        findViewById<ImageView>(R.id.side_icon).setImageDrawable(drawable)
    }

    private fun setColor(@ColorInt color: Int?) {
        // A null color does nothing; otherwise the label text and icon tint change together.
        color?.also { colorInt ->
            findViewById<TextView>(R.id.side_text).setTextColor(colorInt)
            findViewById<ImageView>(R.id.side_icon).setColorFilter(colorInt)
        }
    }

    private fun setTypeface(typefaceStyle: Int) {
        findViewById<TextView>(R.id.side_text).setTypeface(textTypeface, typefaceStyle)
    }
}
