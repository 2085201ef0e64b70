/*
 * Wraps an AlwaysFocusedEditText and an arrow image into a field that is edited through calls
 * rather than typing: appendText, removeText and moveCursor change content and cursor, while
 * switchKeyboard briefly hands real focus to the inner field. The wrapper keeps its own copy of
 * the text in textValue, and the text setter pushes each change into the inner view and decides
 * whether the hint shows. Selection, not focus, makes the inner field draw as active, through
 * manualFocus.
 */
package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import io.norvaza.core.utils.insertIntoPosition
import io.norvaza.core.utils.removeByIndex
import io.norvaza.tvstartupshow.R

class LoginEditText(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    /**
     * The value is stored in every case but reaches the inner view only while textValue is blank;
     * a null hint is shown as an empty one.
     */
    var hint: String? = null
        set(value) {
            field = value

            if (textValue.isBlank()) {
                findViewById<AlwaysFocusedEditText>(R.id.text_view)
                    .setHint(SpannableStringBuilder(value ?: ""))
            }
        }

    var secretText: Boolean = false
        set(value) {
            field = value

            // it's needed to refresh the text inside
            text = text

            // True masks the shown characters with PasswordTransformationMethod; false removes the
            // transformation so they appear as typed.
            if (value) {
                findViewById<AlwaysFocusedEditText>(R.id.text_view)
                    ?.transformationMethod = PasswordTransformationMethod()
            } else {
                findViewById<AlwaysFocusedEditText>(R.id.text_view)
                    ?.transformationMethod = null
            }
        }

    /**
     * Reads of text come from this copy, not from the inner view, so input typed into the inner
     * field counts only once it is copied back, as switchKeyboard does on focus loss.
     */
    private var textValue: String = ""
    var text: String
        get() = textValue
        set(value) {
            textValue = value
            // Blank text, whitespace included, clears the inner view and reassigns hint to itself
            // so the hint setter, now seeing blank text, shows it again.
            if (value.isBlank()) {
                hint = hint
                (findViewById<AlwaysFocusedEditText>(R.id.text_view)).setText(
                    SpannableStringBuilder("")
                )
            } else {
                (findViewById<AlwaysFocusedEditText>(R.id.text_view)).setText(
                    SpannableStringBuilder(textValue)
                )
            }
        }

    /**
     * Set by appendText and removeText only; moveCursor leaves it unchanged.
     */
    private var lastCursorPosition = 0

    init {
        inflate(context, R.layout.login_edit_text_layout, this)
        context.obtainStyledAttributes(
            attrs,
            R.styleable.LoginEditText
        )?.also {
            // Text is set before the hint so the hint setter sees the attribute text.
            text = it.getString(R.styleable.LoginEditText_fieldText) ?: ""
            hint = it.getString(R.styleable.LoginEditText_fieldHint)
            isSelected = it.getBoolean(R.styleable.LoginEditText_fieldSelected, false)
            it.recycle()
        }

        textValue = findViewById<AlwaysFocusedEditText>(R.id.text_view).text?.toString() ?: ""
    }

    /**
     * A null value does nothing. Example: with the cursor at 1 and value "xy", the new inner text
     * must be at least 3 long; then the cursor goes to 3 and is recorded.
     */
    fun appendText(value: String?) {
        value?.let { insertedValue ->
            // save cursor position to restore it
            val cursorPosition =
                (findViewById<AlwaysFocusedEditText>(R.id.text_view)).selectionEnd

            text = text.insertIntoPosition(
                (findViewById<AlwaysFocusedEditText>(R.id.text_view)).selectionEnd,
                insertedValue
            )

            // move the cursor past the inserted value only if the text is long enough
            if (((findViewById<AlwaysFocusedEditText>(R.id.text_view))).text?.length ?: 0
                >= insertedValue.length + cursorPosition
            ) {
                // restore the position
                (findViewById<AlwaysFocusedEditText>(R.id.text_view)).setSelection(
                    cursorPosition + insertedValue.length
                )

                // Remembered so restoreCursorPosition can bring the cursor back here.
                lastCursorPosition =
                    (findViewById<AlwaysFocusedEditText>(R.id.text_view)).selectionEnd
            }
        }
    }

    /**
     * Removes the character before the cursor.
     */
    fun removeText() {
        (findViewById<AlwaysFocusedEditText>(R.id.text_view))?.apply {
            var cursorPosition = selectionEnd

            // Nothing happens when the text is empty or the cursor is at 0. Example: text "abc"
            // with the cursor at 3 removes index 2 and puts the cursor at 2.
            if (this@LoginEditText.text.isNotEmpty() && cursorPosition > 0) {
                if (length() > 0) {
                    this@LoginEditText.text =
                        this@LoginEditText.text.removeByIndex(cursorPosition - 1)
                    // runCatching drops any exception from setSelection, such as an offset past
                    // the end of the new text; lastCursorPosition then takes whatever selection
                    // end the view reports.
                    runCatching {
                        setSelection(cursorPosition - 1)
                    }
                    lastCursorPosition = selectionEnd
                }
            }
        }
    }

    /**
     * Only "<" and ">" act, moving the cursor one place left or right; null or any other string
     * does nothing. Left needs a cursor above 0 and right a cursor below the text length, so the
     * cursor stays within 0 to length.
     */
    fun moveCursor(value: String?) {
        value?.let { direction ->
            when (direction) {
                "<" -> {
                    if ((findViewById<AlwaysFocusedEditText>(R.id.text_view))?.selectionEnd ?: 0 > 0) {
                        if ((findViewById<AlwaysFocusedEditText>(R.id.text_view))?.selectionEnd
                            ?: -1 <=
                            (findViewById<AlwaysFocusedEditText>(R.id.text_view))?.text?.length ?: 0
                        ) {
                            (findViewById<AlwaysFocusedEditText>(R.id.text_view))?.setSelection(
                                (findViewById<AlwaysFocusedEditText>(R.id.text_view)).selectionEnd - 1
                            )
                        }
                    }
                }
                ">" -> {
                    if ((findViewById<AlwaysFocusedEditText>(R.id.text_view))?.selectionEnd ?: -1 <
                        (findViewById<AlwaysFocusedEditText>(R.id.text_view))?.text?.length ?: 0
                    ) {
                        if ((findViewById<AlwaysFocusedEditText>(R.id.text_view))?.selectionEnd ?: -1 >= 0) {
                            (findViewById<AlwaysFocusedEditText>(R.id.text_view))?.setSelection(
                                (findViewById<AlwaysFocusedEditText>(R.id.text_view)).selectionEnd + 1
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Moves cursor to the same position as it was last time manually
     */
    fun restoreCursorPosition() {
        (findViewById<AlwaysFocusedEditText>(R.id.text_view))?.apply {
            // The strict comparison skips a recorded position equal to the length: with length 5
            // and lastCursorPosition 5 the cursor stays where it is.
            if (length() > lastCursorPosition) {
                setSelection(lastCursorPosition)
            }
        }
    }

    /**
     * Makes the inner field really focusable for a while so a simulated D-pad center press reaches
     * it as a user press on the focused field would.
     */
    fun switchKeyboard() {
        (findViewById<AlwaysFocusedEditText>(R.id.text_view)).apply {
            // make it focusable, focus it and imitate a press of the center key
            isFocusable = true
            requestFocus()
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER))
            dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER))

            // once focus is lost, make it unfocusable again and take over the typed text
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    isFocusable = false
                    // Going through the wrapper's text setter updates textValue and reapplies the
                    // hint if the result is blank; each call to switchKeyboard replaces the
                    // previous listener.
                    this@LoginEditText.text = "${this.text}"
                    setSelection(this.text?.length ?: 0)
                }
            }
        }
    }

    /**
     * Shows the arrow on the element if selected
     */
    override fun setSelected(selected: Boolean) {
        // Besides the arrow, selection moves the cursor to the end and sets activated, pressed and
        // manualFocus on the inner field, so its states and cursor follow this flag instead of
        // real focus.
        super.setSelected(selected)

        (findViewById<ImageView>(R.id.text_arrow)).visibility =
            if (selected) View.VISIBLE else View.INVISIBLE

        (findViewById<AlwaysFocusedEditText>(R.id.text_view)).backgroundTintList =
            ColorStateList.valueOf(Color.TRANSPARENT)

        val selection =
            ((findViewById<AlwaysFocusedEditText>(R.id.text_view)).text as SpannableStringBuilder).length
        (findViewById<AlwaysFocusedEditText>(R.id.text_view)).setSelection(selection)

        (findViewById<AlwaysFocusedEditText>(R.id.text_view))
            .isActivated = selected

        (findViewById<AlwaysFocusedEditText>(R.id.text_view)).isPressed = selected

        (findViewById<AlwaysFocusedEditText>(R.id.text_view)).manualFocus = selected

        (findViewById<AlwaysFocusedEditText>(R.id.text_view))
            .isCursorVisible = selected

        (findViewById<AlwaysFocusedEditText>(R.id.text_view)).invalidate()
    }
}
