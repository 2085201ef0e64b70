/*
 * Builds focus- and selection-aware drawables and color lists for views. Every helper except
 * getFocusableColor is a preset of getBackground, which puts four rounded rectangles into a
 * StateListDrawable: one for selected and focused, one for selected, one for focused and one
 * default. The presets differ only in the colors, corner radius and stroke width they pass, and
 * some read these from the app's color and dimension resources through the given Context. Any
 * argument a preset leaves out falls back to 0, which means a fully transparent color, no rounding
 * or a zero stroke width.
 */
package io.norvaza.tvstartupshow.objects

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import io.norvaza.tvstartupshow.R

object DrawableUtils {

    /**
     * Wraps the platform state attributes used to build state specs; a spec matches a view only
     * when all of its listed states are set.
     */
    enum class State(val state: Int) {
        FOCUSED(android.R.attr.state_focused),
        SELECTED(android.R.attr.state_selected)
    }

    /**
     * Return a color state list using [focusColor] when focused and [nonFocusColor] otherwise.
     */
    fun getFocusableColor(
        @ColorInt focusColor: Int,
        @ColorInt nonFocusColor: Int
    ) = ColorStateList(
        arrayOf(
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(-android.R.attr.state_focused)
        ),
        intArrayOf(focusColor, nonFocusColor)
    )

    /**
     * Return a state list background for the selected, focused and default states.
     *
     * [backgroundColor] the background color of the item.
     * [backgroundSelectedColor] the background color of the item when selected.
     * [backgroundFocusedColor] the background color of the item when focus.
     * [frameSelectedColor] the frame color of the item when selected.
     * [frameFocusedColor] the frame color of the frame when focus.
     */
    fun getBackground(
        @ColorInt backgroundColor: Int = 0,
        @ColorInt backgroundSelectedColor: Int = 0,
        @ColorInt backgroundFocusedColor: Int = 0,
        @ColorInt frameFocusedColor: Int = 0,
        @ColorInt frameSelectedColor: Int = 0,
        cornerRadius: Float = 0f,
        strokeWidth: Int = 0
    ): StateListDrawable {
        // StateListDrawable uses the first added spec that matches, so the order below matters:
        // the combined spec must come before SELECTED and FOCUSED alone, or a focused selected
        // view would stop at one of them, and the empty default spec must come last.
        return StateListDrawable().apply {
            // A view that is both selected and focused gets the selected fill with the focused
            // frame color; for example, getSelectableFrame shows focusColor, not selectColor, on a
            // focused selected item.
            addState(
                intArrayOf(State.SELECTED.state, State.FOCUSED.state),
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setStroke(strokeWidth, frameFocusedColor)
                    setColor(backgroundSelectedColor)
                    this.cornerRadius = cornerRadius
                }
            )

            addState(
                intArrayOf(State.SELECTED.state),
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setStroke(strokeWidth, frameSelectedColor)
                    setColor(backgroundSelectedColor)
                    this.cornerRadius = cornerRadius
                }
            )

            addState(
                intArrayOf(State.FOCUSED.state),
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setStroke(strokeWidth, frameFocusedColor)
                    setColor(backgroundFocusedColor)
                    this.cornerRadius = cornerRadius
                }
            )

            // An empty spec matches every state set, catching whatever the earlier specs miss; it
            // sets no stroke, so the default state never has a frame.
            addState(
                intArrayOf(),
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    setColor(backgroundColor)
                    this.cornerRadius = cornerRadius
                }
            )
        }
    }

    /**
     * Only the frame color is set, so the fill stays transparent in every state and the colored
     * frame appears whenever the view is focused, whether or not it is selected.
     */
    fun getFocusableFrame(
        width: Int,
        @ColorInt color: Int
    ) = getBackground(
        frameFocusedColor = color,
        strokeWidth = width
    )

    fun getSelectableFrame(
        width: Int,
        @ColorInt focusColor: Int,
        @ColorInt selectColor: Int
    ) = getBackground(
        frameFocusedColor = focusColor,
        frameSelectedColor = selectColor,
        strokeWidth = width
    )

    /**
     * activeColor fills the button when it is selected, focused or both, and nonActiveColor fills
     * it otherwise.
     */
    fun getProfileButtonBackground(
        @ColorInt activeColor: Int,
        @ColorInt nonActiveColor: Int
    ) = getBackground(
        backgroundColor = nonActiveColor,
        backgroundSelectedColor = activeColor,
        backgroundFocusedColor = activeColor
    )

    /**
     * When the view is both selected and focused, selectColor wins, because the combined spec uses
     * the selected fill.
     */
    fun getSelectableTint(
        @ColorInt selectColor: Int,
        @ColorInt focusColor: Int,
        @ColorInt nonFocusColor: Int
    ) = getBackground(
        backgroundColor = nonFocusColor,
        backgroundSelectedColor = selectColor,
        backgroundFocusedColor = focusColor
    )

    fun getSelectableBackground(
        cornerRadius: Float,
        @ColorInt selectedColor: Int,
        @ColorInt nonSelectedColor: Int
    ) = getBackground(
        backgroundColor = nonSelectedColor,
        backgroundSelectedColor = selectedColor,
        cornerRadius = cornerRadius
    )

    /**
     * getDimension gives the corner radius in pixels as a float; only the fill changes on focus,
     * and no frame is drawn.
     */
    fun getSpinnerItemBackground(context: Context, @ColorInt focusColor: Int) =
        getBackground(
            backgroundColor = ContextCompat.getColor(context, R.color.gray_xlight),
            backgroundFocusedColor = focusColor,
            cornerRadius = context.resources.getDimension(R.dimen.corner_radius)
        )

    /**
     * The default and selected states share selectedColor, so an unfocused drop-down item looks
     * the same whether or not it is selected.
     */
    fun getSpinnerDropDownItemBackground(context: Context, @ColorInt selectedColor: Int) =
        getBackground(
            backgroundColor = selectedColor,
            backgroundSelectedColor = selectedColor,
            cornerRadius = context.resources.getDimension(R.dimen.corner_radius)
        )

    /**
     * The fill stays the same color on focus, and focus only adds a white frame; the stroke width
     * uses getDimensionPixelSize because setStroke takes whole pixels.
     */
    fun getButtonBackground(
        context: Context,
        @ColorInt color: Int
    ) = getBackground(
        backgroundColor = color,
        backgroundFocusedColor = color,
        frameFocusedColor = ContextCompat.getColor(context, R.color.white),
        cornerRadius = context.resources.getDimension(R.dimen.corner_radius),
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.stroke_width)
    )


    /**
     * Follows the same layout as getButtonBackground, with the light gray resource color as the
     * fill in both the default and focused states.
     */
    fun getSettingsItemBackground(context: Context): StateListDrawable = getBackground(
        backgroundColor = ContextCompat.getColor(context, R.color.gray_xlight),
        backgroundFocusedColor = ContextCompat.getColor(context, R.color.gray_xlight),
        frameFocusedColor = ContextCompat.getColor(context, R.color.white),
        cornerRadius = context.resources.getDimension(R.dimen.corner_radius),
        strokeWidth = context.resources.getDimensionPixelSize(R.dimen.stroke_width)
    )
}
