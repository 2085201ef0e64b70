/*
 * Keeps an Int in the view and mirrors it in the middle TextView. setValue updates both without
 * calling back, while button presses go through step, which reports to the callback after the text
 * has changed. Until setButtonsBackground is called, each button uses a state list that fills it
 * only while focused.
 */
package io.norvaza.increment

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A value between a "-" and a "+" button; each press steps it by one and reports the new value.
 */
class Increment(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var value = 0
    private var onIncrement: ((Int) -> Unit)? = null

    private val minusButton = button("-") { step(-1) }
    private val valueText = TextView(context).apply { gravity = Gravity.CENTER; minEms = 2 }
    private val plusButton = button("+") { step(1) }

    init {
        gravity = Gravity.CENTER_VERTICAL
        // The layout itself takes focus only when neither button can, so key focus lands on a
        // button.
        descendantFocusability = FOCUS_AFTER_DESCENDANTS
        addView(minusButton)
        addView(valueText)
        addView(plusButton)
        setValue(0)
    }

    /**
     * No bounds check and no callback: used for the initial value and for showing a value set from
     * outside.
     */
    fun setValue(value: Int) {
        this.value = value
        valueText.text = value.toString()
    }

    fun setIncrementCallback(callback: (Int) -> Unit) {
        onIncrement = callback
    }

    /**
     * Replaces the focus-only fills, so any focused look must come from the given drawables.
     */
    fun setButtonsBackground(minusBackground: Drawable, plusBackground: Drawable) {
        minusButton.background = minusBackground
        plusButton.background = plusBackground
    }

    /**
     * The buttons take the focus, so the listener goes to them.
     */
    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(l)
        minusButton.onFocusChangeListener = l
        plusButton.onFocusChangeListener = l
    }

    /**
     * Unbounded: from 0, a minus press stores -1 and the callback receives -1.
     */
    private fun step(delta: Int) {
        setValue(value + delta)
        onIncrement?.invoke(value)
    }

    private fun button(text: String, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        gravity = Gravity.CENTER
        minEms = 2
        isFocusable = true
        isClickable = true
        // Until setButtonsBackground, a light fill marks the focused button.
        background = StateListDrawable().apply { addState(intArrayOf(android.R.attr.state_focused), ColorDrawable(0x40FFFFFF)) }
        setOnClickListener { onClick() }
    }
}
