package io.norvaza.tvstartupshow.ui.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.norvaza.tvstartupshow.R

/**
 * Key button.
 */
@SuppressLint("ViewConstructor")
class KeyButton(context: Context, key: Key) : Button<TextView>(context, key) {

    /**
     * Child view.
     */
    override val child = TextView(context).apply {
        this@KeyButton.initChild(this)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        (layoutParams as? LayoutParams)?.setMargins(1, 1, 1, 1)
        gravity = Gravity.CENTER
        setTextColor(ContextCompat.getColorStateList(context, R.color.key_text_selector))
        // getDimension already returns pixels, so PX keeps the size from being scaled a second
        // time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_big))
        // Sets the child's text directly; the text property below wraps this same TextView.
        text = key.value
    }

    /**
     * Attaches the text view to the button.
     */
    init {
        // child is declared above this block, so it is already built when it is added.
        addView(child)
    }

    /**
     * Key's button text.
     */
    var text: String
        get() = child.text.toString()
        set(value) {
            child.text = value
        }

    /**
     * Forwards `onClickListener` to the text.
     *
     * @param l  Attached click listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        child.setOnClickListener(l)
    }

    /**
     * Forwards `onKeyListener` to the text.
     *
     * @param l  Attached key listener.
     */
    override fun setOnKeyListener(l: OnKeyListener?) {
        child.setOnKeyListener(l)
    }
}
