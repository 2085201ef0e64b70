/*
 * Builds segment backgrounds from rounded rectangles with a stroke that is white when focused and
 * transparent otherwise. getBackground wraps two such shapes, identical except for the fill color,
 * in a StateListDrawable keyed on the selected state.
 */
package io.norvaza.toggleview

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

object DrawableUtils {

    fun getBackground(activeColor: Int, nonActiveColor: Int, direction: Direction, cornerRadius: Float = 0f, strokeWidth: Int = 0): StateListDrawable {
        val stateDrawable = StateListDrawable()
        stateDrawable.addState(intArrayOf(State.SELECTED.state), getRectangularShape(cornerRadius, activeColor, direction, strokeWidth))
        // An empty state set matches any state, so it must be added after the selected entry,
        // because StateListDrawable uses the first match.
        stateDrawable.addState(intArrayOf(), getRectangularShape(cornerRadius, nonActiveColor, direction, strokeWidth))
        return stateDrawable
    }

    fun getRectangularShape(cornerRadius: Float, color: Int, direction: Direction, strokeWidth: Int = 0): GradientDrawable {
        val shape = GradientDrawable()
        // The stroke color follows the focused state of the view that shows this drawable.
        shape.setStroke(strokeWidth, strokeColor)
        shape.setColor(color)
        shape.shape = GradientDrawable.RECTANGLE
        val array = when (direction) {
            // With radius r, LEFT passes tl=r, tr=0, bl=r, br=0, which gives [r,r,0,0,0,0,r,r], so
            // only the left corners are rounded.
            Direction.LEFT -> createArray(cornerRadius, 0f, cornerRadius, 0f)
            Direction.RIGHT -> createArray(0f, cornerRadius, 0f, cornerRadius)
            Direction.ROUND -> createArray(cornerRadius, cornerRadius, cornerRadius, cornerRadius)
            Direction.NONE -> createArray(0f, 0f, 0f, 0f)
        }
        shape.cornerRadii = array.toFloatArray()
        return shape
    }

    /**
     * Built anew on each access; a negated state id matches when that state is absent.
     */
    private val strokeColor
        get() = ColorStateList(
            arrayOf(
                intArrayOf(
                    State.FOCUSED.state
                ),
                intArrayOf(
                    -State.FOCUSED.state
                )
            ), intArrayOf(
                Color.WHITE,
                Color.TRANSPARENT
            )
        )

    // Radii as x/y pairs in GradientDrawable order: top-left, top-right, bottom-right, bottom-left
    private fun createArray(tl: Float, tr: Float, bl: Float, br: Float) =
        listOf(tl, tl, tr, tr, br, br, bl, bl)

    /**
     * Maps to the framework state attribute ids used in the state sets above.
     */
    enum class State(val state: Int) {
        FOCUSED(android.R.attr.state_focused),
        SELECTED(android.R.attr.state_selected)
    }
}
