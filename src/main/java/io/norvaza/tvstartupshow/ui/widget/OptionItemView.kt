/*
 * Shows a label and an icon in a LinearLayout and tints both with one color picked by the focused
 * property: the branding color, or colorAccent when that is null, while focused, and gray_light
 * otherwise. Real focus changes reach focused through onFocusChanged, because the overridden
 * setOnFocusChangeListener wraps any listener it gets, including the one set in init, and runs the
 * caller's listener after the recolor.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.tvstartupshow.R

open class OptionItemView(context: Context?, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val focusColor =
        BrandingUtils.getColor() ?: ContextCompat.getColor(context!!, R.color.colorAccent)
    private val nonFocusColor = ContextCompat.getColor(context!!, R.color.gray_light)
    /**
     * Declared before init so it is already initialized when init installs the focus listener that
     * calls it.
     */
    private val onFocusChanged: (Boolean) -> Unit = {
        focused = it
    }

    /**
     * Recolors before storing; no color is applied until the first assignment, so the inflated
     * layout's own colors show until then.
     */
    open var focused: Boolean = false
        set(value) {
            setColor(if (value) focusColor else nonFocusColor)
            field = value
        }

    init {
        inflate(context, R.layout.option_item_layout, this)
        context?.obtainStyledAttributes(
            attrs,
            R.styleable.OptionItemView
        )?.apply {
            setText(getString(R.styleable.OptionItemView_optionText))
            // A missing icon attribute passes null and clears the icon.
            setIcon(getDrawable(R.styleable.OptionItemView_optionIcon))
            recycle()
        }
        onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            onFocusChanged.invoke(hasFocus)
        }
    }

    private fun setColor(color: Int?) {
        color?.let {
            findViewById<TextView>(R.id.option_text).setTextColor(color)
            findViewById<ImageView>(R.id.option_icon).setColorFilter(color)
        }
    }

    open fun getIconBottom(): Int? {
        // bottom is measured in the parent's coordinates and stays 0 until the view has been laid
        // out.
        return findViewById<ImageView>(R.id.option_icon)?.bottom
    }

    override fun setOnFocusChangeListener(listener: OnFocusChangeListener?) {
        // Here we override focus listener to always use our one
        // so it works with [focused]
        super.setOnFocusChangeListener { v, hasFocus ->
            onFocusChanged.invoke(hasFocus)
            listener?.onFocusChange(v, hasFocus)
        }
    }

    /**
     * set the option label
     */
    open fun setText(stringResource: CharSequence?) {
        // A null label, as from a missing optionText attribute, keeps the text that came with the
        // layout.
        stringResource?.let {
            (findViewById<TextView>(R.id.option_text)).setText(stringResource)
        }
    }

    /**
     * set the option icon
     */
    open fun setIcon(resId: Int) {
        (findViewById<ImageView>(R.id.option_icon)).setImageResource(resId)
    }

    /**
     * set the option icon
     */
    open fun setIcon(drawable: Drawable?) {
        (findViewById<ImageView>(R.id.option_icon)).setImageDrawable(drawable)
    }
}
