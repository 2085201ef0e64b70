package io.norvaza.tvstartupshow.ui.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import androidx.core.content.ContextCompat
import io.norvaza.tvstartupshow.R

/**
 * Keyboard button showing an image.
 */
@SuppressLint("ViewConstructor")
class ImageButton(context: Context, key: Key, resID: Int) : Button<ImageView>(context, key) {

    /**
     * Child view.
     */
    override val child = ImageView(context).apply {
        // Property initializers run after Button's init and before this class's init, so the child
        // exists by the time addView is called. Keep child declared above init.
        this@ImageButton.initChild(this)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        (layoutParams as? LayoutParams)?.setMargins(1, 1, 1, 1)
        setImageDrawable(ContextCompat.getDrawable(context, resID))
        // Uses the same colour selector as text keys, so icons follow the same state colours.
        imageTintList = ContextCompat.getColorStateList(context, R.color.key_text_selector)
    }


    /**
     * Centers the image and attaches it to the button.
     */
    init {
        gravity = Gravity.CENTER
        addView(child)
    }

    /**
     * Replace image drawable to the new drawable.
     *
     * @param resID  Image icon drawable resource ID.
     */
    fun replaceImageDrawable(resID: Int) {
        // Only the drawable changes; the tint from key_text_selector still applies.
        child.setImageDrawable(ContextCompat.getDrawable(context, resID))
    }

    /**
     * Forwards `onClickListener` to the image view.
     *
     * @param l  Attached click listener.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        // Clicks go to the focusable child, so the listener must be attached there.
        child.setOnClickListener(l)
    }

    /**
     * Forwards `onKeyListener` to the image view.
     *
     * @param l  Attached key listener.
     */
    override fun setOnKeyListener(l: OnKeyListener?) {
        child.setOnKeyListener(l)
    }
}
