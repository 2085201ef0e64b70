package io.norvaza.tvstartupshow.ui.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import io.norvaza.tvstartupshow.R

/**
 * Base keyboard button wrapping a single focusable child view.
 */
abstract class Button<T : View> @JvmOverloads constructor(context: Context, val key: Key, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Custom focus search used by `focusSearch`; returning null falls back to the default search.
     */
    var searchFocus: (Int) -> View? = {
        null
    }

    /**
     * Sizes the button horizontally by the key's weight.
     */
    init {
        // Width 0 with a weight makes the parent row split its width by key.weight; a 2f key such
        // as shift is twice as wide as a default 1f key.
        layoutParams = LayoutParams(0, LayoutParams.MATCH_PARENT, key.weight)
    }

    /**
     * Asks `searchFocus` first and falls back to the default focus search.
     *
     * @param direction  Direction of the focus search.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        // A non-null result from searchFocus replaces the default search for that direction.
        return searchFocus.invoke(direction) ?: super.focusSearch(focused, direction)
    }

    /**
     * Internal shared initialization for child initialization.
     *
     * @param child  Child view to initialize.
     */
    protected fun initChild(child: T) {
        // The child, not this container, is what takes focus, so subclasses forward their
        // listeners to it.
        child.isFocusable = true
        child.setBackgroundResource(R.drawable.key_background)
    }

    /**
     * Child view.
     */
    protected abstract val child: T
}
