/*
 * A TV sidebar view that inflates a layout of ten sidebar elements and tracks which one is
 * selected (active) and which one is focused. It widens or narrows its button group in response to
 * D-pad keys on the root view. One key listener handles all keys: up and down move focus along
 * buttonList, left starts a width animation and a background-colour animation, and right or
 * confirm shrink it back. The observable selectedButton and focusedButton push active and focused
 * flags to every element still in buttonList. isCompact and isAnimating are shared by the key
 * handlers, the animator callbacks and forceClose.
 */
package io.norvaza.tvstartupshow.ui.widget.sidebar

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.KeyEvent.ACTION_DOWN
import android.view.KeyEvent.ACTION_UP
import android.view.KeyEvent.KEYCODE_BACK
import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import android.view.KeyEvent.KEYCODE_ENTER
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import io.norvaza.core.utils.DirectionUtils.getDPadDirection
import io.norvaza.tvstartupshow.R
import kotlinx.android.synthetic.main.side_bar_layout.view.*
import kotlin.properties.Delegates

class Sidebar @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    /**
     * By default a click selects the clicked button. A replacement handler must set enabledButton
     * itself if the active highlight should follow clicks.
     */
    var onClick: (Button) -> Unit = { enabledButton = it }
    var onBackPressed: () -> Unit = {}
    /**
     * False while the root has focus. It becomes true again on a right or confirm key release,
     * which lets forceClose shrink the sidebar.
     */
    var isCompact = true
        private set
    /**
     * Cleared at the start of every key event. If it is still true when focus changes, the sidebar
     * animates open.
     */
    var isBackPressed = false

    /**
     * The order of this list is the up/down navigation order. hideButton removes elements from it.
     */
    private val buttonList = mutableListOf<ISidebarElement>()

    /**
     * Marks exactly the element equal to the new value as active and all others inactive; null
     * clears every element.
     */
    private var selectedButton by Delegates.observable<ISidebarElement?>(null) { _, _, new ->
        buttonList.forEach { button ->
            button.active = button == new
        }
    }

    /**
     * Works like selectedButton but drives the focused flag.
     */
    private var focusedButton by Delegates.observable<ISidebarElement?>(null) { _, _, new ->
        buttonList.forEach { button ->
            button.focused = button == new
        }
    }

    enum class Button {
        PROFILE,
        SEARCH,
        MOVIES,
        TV_SHOWS,
        SPORTS_VOD,
        LIVE_TV,
        TV_GUIDE,
        MY_LIST,
        RECENT,
        LOG_OUT
    }

    /**
     * Converts between the enum and the layout element through getButton and getElement. Setting
     * null clears the selection.
     */
    var enabledButton: Button?
        get() = getButton(selectedButton)
        set(newButton) {
            selectedButton = getElement(newButton)
        }

    /**
     * True while the open animation runs. Both update listeners check it, so setting it false
     * freezes width and colour at their current values.
     */
    private var isAnimating = false

    init {
        inflate(context, R.layout.side_bar_layout, this)

        buttonList.addAll(listOf(
            profile_button,
            search_button,
            movies_button,
            tv_shows_button,
            sports_vod_button,
            live_tv_button,
            tv_guide_button,
            my_list_button,
            recent_button,
            log_out_button
        ))

        // Gaining focus expands the logical state and moves the focus highlight onto the selected
        // element. Losing focus clears the highlight.
        root.setOnFocusChangeListener { _, hasFocus ->
            isCompact = !hasFocus
            if (isBackPressed) {
                animateOpen()
            }
            focusedButton = if (hasFocus) {
                selectedButton
            } else {
                null
            }
        }

        // Runs for both key down and key up. Movement is handled on down and everything else on
        // up.
        root.setOnKeyListener { _, keyCode, event ->
            isBackPressed = false
            when (event.action) {
                ACTION_DOWN -> {
                    when (keyCode) {
                        KEYCODE_DPAD_UP -> {
                            focusNext(-1)
                        }
                        KEYCODE_DPAD_DOWN -> {
                            focusNext(1)
                        }
                    }
                }
            }

            when (event.action) {
                ACTION_UP -> {
                    // Right and left are compared through getDPadDirection rather than against the
                    // raw key codes.
                    if (keyCode == getDPadDirection(context, KEYCODE_DPAD_RIGHT)) {
                        isCompact = true
                        isAnimating = false
                        forceClose()
                        clearFocus()
                    } else if (keyCode == getDPadDirection(context, KEYCODE_DPAD_LEFT)) {
                        animateOpen()
                    } else if (keyCode == KEYCODE_DPAD_CENTER || keyCode == KEYCODE_ENTER) {
                        isCompact = true
                        // A confirm press during the open animation only stops it
                        if (isAnimating) {
                            isAnimating = false
                        } else {
                            val selectedButtonName = getButton(selectedButton)?.name
                            val focusedButtonName = getButton(focusedButton)?.name
                            if (selectedButtonName == focusedButtonName) {
                                forceClose()
                            } else if (selectedButtonName != focusedButtonName) {
                                forceClose()
                            }
                        }
                    } else if (keyCode == KEYCODE_BACK) {
                        onBackPressed()
                    }
                }
            }

            // Consumes up, down, left, right and back. Center and enter are not consumed, which
            // leaves them to the view's normal handling.
            keyCode == KEYCODE_DPAD_UP
                    || keyCode == KEYCODE_DPAD_DOWN
                    || keyCode == getDPadDirection(context, KEYCODE_DPAD_RIGHT)
                    || keyCode == getDPadDirection(context, KEYCODE_DPAD_LEFT)
                    || keyCode == KEYCODE_BACK
        }
        // Reports the focused element's Button and does nothing when nothing is focused.
        root.setOnClickListener {
            getButton(focusedButton)?.let {
                onClick(it)
            }
        }

        // Elements that are Views also report their own Button when clicked directly.
        buttonList.forEach { element ->
            if (element is View) {
                element.setOnClickListener {
                    getButton(element)?.let { button ->
                        onClick(button)
                    }
                }
            }
        }
    }

    // Shrinks the sidebar back to its compact width on the main thread, if it is still compact
    private fun forceClose() {
        // A delay of 0 still posts the work, so it runs after the current event. isCompact is read
        // only when the posted work runs, so a focus gain in between prevents the shrink.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isCompact) {
                val layoutParams = button_group_layout.layoutParams
                layoutParams.width = resources.getDimensionPixelSize(R.dimen.side_bar_width)
                background = ContextCompat.getDrawable(context, R.color.colorPrimary)
                button_group_layout.layoutParams = layoutParams
                resizeButtons()
            }
        }, 0)
    }

    private fun resizeButtons() {
        buttonList.forEach { button ->
            button.compact = isCompact
        }
    }


    /**
     * Applies the current isCompact to the elements first, then animates the group from its
     * measured width to the open width over 200 ms. Its end only clears isAnimating.
     */
    private fun animateOpen() {
        val width = resources.getDimensionPixelSize(R.dimen.side_bar_open_width)
        resizeButtons()
        isAnimating = true
        ValueAnimator.ofInt(button_group_layout.measuredWidth, width).apply {
            addUpdateListener { updatedAnimation ->
                if (isAnimating) {
                    val layoutParams = button_group_layout.layoutParams
                    layoutParams.width = updatedAnimation.animatedValue as Int
                    button_group_layout.layoutParams = layoutParams
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                    isAnimating = false
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
            duration = ANIMATION_OPEN_DURATION_MS
            start()
        }

        animateColorOpen()
    }


    @SuppressLint("ObjectAnimatorBinding")
    private fun animateColorOpen() {
        // Background goes from colorPrimary to gray_dark over the same 200 ms as the width
        // animation.
        val colorFrom = resources.getColor(R.color.colorPrimary)
        val colorTo = resources.getColor(R.color.gray_dark)
        setBackgroundColor(resources.getColor(R.color.colorPrimary))
        ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = ANIMATION_OPEN_DURATION_MS
            addUpdateListener { animation ->
                if (isAnimating) {
                    setBackgroundColor(animation.animatedValue as Int)
                }
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                // Ends the colour animation on colorTo, then calls forceClose, which shrinks only
                // if isCompact became true meanwhile.
                override fun onAnimationEnd(animator: Animator) {
                    setBackgroundColor(colorTo)
                    isAnimating = false
                    forceClose()
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                }
            })
        }.start()
    }

    /**
     * PROFILE becomes INVISIBLE and stays in buttonList, so it keeps its space and remains
     * reachable by up/down. Other buttons become GONE and are removed, so navigation and the flag
     * updates skip them.
     */
    fun hideButton(button: Button) {
        getElement(button)?.let {
            if (it is View) {
                it.visibility = if (button == Button.PROFILE) View.INVISIBLE else View.GONE
            }
        }

        if (button != Button.PROFILE) {
            getElement(button)?.let {
                buttonList.remove(it)
            }
        }
    }

    /**
     * Example: with focus at index 2, an increment of -1 moves it to index 1. At either end, or
     * with nothing focused and an increment of -1 (indexOf gives -1, so index -2), getOrNull
     * returns null and focus stays put. With nothing focused, +1 lands on index 0.
     */
    private fun focusNext(increment: Int) {
        buttonList.getOrNull(buttonList.indexOf(focusedButton) + increment)?.let {
            focusedButton = it
        }
    }

    /**
     * Compares the given element with each layout element; anything else, including null, maps to
     * null.
     */
    fun getButton(element: ISidebarElement?): Button? {
        return when (element) {
            profile_button -> Button.PROFILE
            search_button -> Button.SEARCH
            movies_button -> Button.MOVIES
            tv_shows_button -> Button.TV_SHOWS
            sports_vod_button -> Button.SPORTS_VOD
            live_tv_button -> Button.LIVE_TV
            tv_guide_button -> Button.TV_GUIDE
            my_list_button -> Button.MY_LIST
            recent_button -> Button.RECENT
            log_out_button -> Button.LOG_OUT
            else -> null
        }
    }

    private fun getElement(button: Button?): ISidebarElement? {
        return when (button) {
            Button.PROFILE -> profile_button
            Button.SEARCH -> search_button
            Button.LIVE_TV -> live_tv_button
            Button.TV_GUIDE -> tv_guide_button
            Button.MOVIES -> movies_button
            Button.TV_SHOWS -> tv_shows_button
            Button.SPORTS_VOD -> sports_vod_button
            Button.MY_LIST -> my_list_button
            Button.RECENT -> recent_button
            Button.LOG_OUT -> log_out_button
            else -> null
        }
    }

    companion object {
        /**
         * Shared by the width and colour animators so both finish together.
         */
        const val ANIMATION_OPEN_DURATION_MS = 200L
    }
}
