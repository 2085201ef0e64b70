/*
 * Builds an on-screen TV keyboard as a vertical stack of horizontal rows, with one button view per
 * Key taken from a row list. A styleable attribute picks the starting layout at construction, and
 * toggling specialChars later rebuilds the rows from another key set. Every button press goes to
 * keyboardListener, which sends a case-adjusted copy of the key to keyListener and then updates
 * the shift and special-character state. buttonList mirrors the created views so that the case
 * setter and the shift-icon lookup can find buttons, and each init method clears the views and
 * that list together.
 */
package io.norvaza.tvstartupshow.ui.keyboard

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.LinearLayout
import io.norvaza.core.utils.setOnLongTvPressLoop
import io.norvaza.tvstartupshow.R
import java.util.Locale

class KeyboardLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {
    /**
     * Buttons are appended row by row, left to right, so the index order follows the rows first
     * and then the columns.
     */
    val buttons: List<Button<*>> get() = buttonList

    private val buttonList = mutableListOf<Button<*>>()

    /**
     * Receives every pressed key and does nothing by default, so presses are dropped until a
     * caller assigns it.
     */
    var keyListener: (Key) -> Unit = {}

    /**
     * Any change rebuilds every row, from the special-character set when true and from the full
     * keyboard when false, even if the layout started as the simple one.
     */
    var specialChars = false
        set(value) {
            if (field == value) return
            field = value
            if (value) initSpecialCharsKeyboard()
            else initKeyboard()
        }

    var textUpperCase = false
        set(value) {
            if (field == value) return
            field = value

            // Only KeyButton labels are re-cased; image buttons keep their icons, and Locale.ROOT
            // keeps the mapping independent of the device locale.
            buttonList.forEach { keyButton ->
                if (keyButton is KeyButton) {
                    keyButton.text = if (value) {
                        keyButton.text.uppercase(Locale.ROOT)
                    } else {
                        keyButton.text.lowercase(Locale.ROOT)
                    }
                }
            }
        }

    init {
        orientation = VERTICAL

        val array = context.obtainStyledAttributes(attrs, R.styleable.KeyboardLayout)
        // Keyboard type attribute: 0 is the full keyboard, 1 the simple one
        when (array.getInt(R.styleable.KeyboardLayout_keyboardType, 0)) {
            0 -> initKeyboard()
            1 -> initSimpleKeyboard()
        }
        array.recycle()
    }

    /**
     * Rows are direct children and columns are children of each row, so an index out of range
     * resolves to null and the call does nothing.
     */
    fun focusKey(row: Int, column: Int) {
        getChildAt(row)?.let { linearLayout ->
            (linearLayout as? LinearLayout)?.getChildAt(column)?.requestFocus()
        }
    }

    private fun addRow(row: List<Key>) {
        // Each rows of keys is a ViewGroup
        val linearLayout = LinearLayout(context).apply {
            // A weight of 1f lets all rows share the keyboard's height equally.
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            orientation = HORIZONTAL
        }

        row.map {
            when (it.type) {
                Key.Type.KeyboardSwitch -> {
                    ImageButton(linearLayout.context, it, R.drawable.ic_keyboard).apply {
                        setOnClickListener { _ -> keyboardListener(it) }
                    }
                }
                Key.Type.Shift -> {
                    ImageButton(linearLayout.context, it, R.drawable.ic_shift).apply {
                        setOnClickListener { _ -> keyboardListener(it) }
                    }
                }
                Key.Type.Space -> {
                    ImageButton(linearLayout.context, it, R.drawable.ic_spacebar).apply {
                        setOnClickListener { _ -> keyboardListener(it) }
                    }
                }
                Key.Type.Remove -> {
                    ImageButton(linearLayout.context, it, R.drawable.ic_backspace).apply {
                        // Remove and MoveCursor go through setOnLongTvPressLoop with 400L and the
                        // four confirm key codes instead of a plain click listener.
                        setOnLongTvPressLoop(400L, arrayOf(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER)) {
                            keyboardListener(it)
                        }
                    }
                }
                Key.Type.MoveCursor -> {
                    // A value of "<" gets the left arrow, and any other value gets the right
                    // arrow.
                    ImageButton(linearLayout.context, it, if (it.value == "<") R.drawable.ic_arrow_left else R.drawable.ic_arrow_right).apply {
                        setOnLongTvPressLoop(400L, arrayOf(KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER)) {
                            keyboardListener(it)
                        }
                    }
                }
                Key.Type.Voice -> {
                    ImageButton(linearLayout.context, it, R.drawable.ic_microphone).apply {
                        setOnClickListener { _ -> keyboardListener(it) }
                    }
                }
                else -> {
                    KeyButton(linearLayout.context, it).apply {
                        setOnClickListener { _ -> keyboardListener(it) }
                    }
                }
            }
        }.forEach {
            // Adding each view to the row and to buttonList in the same pass keeps the two in
            // matching order.
            linearLayout.addView(it)
            buttonList.add(it)
        }
        addView(linearLayout)
    }

    /**
     * The key sent out is re-cased as a whole, so with textUpperCase set, "a" arrives as "A" and
     * "remove" as "REMOVE". The listener runs before the state below changes, so a Shift press
     * reports the case that was in effect before the toggle.
     */
    internal fun keyboardListener(key: Key) {
        keyListener(
            key.copy(
                value = if (textUpperCase) {
                    key.value.uppercase()
                } else {
                    key.value.lowercase()
                }
            )
        )

        when (key.type) {
            Key.Type.Switch -> {
                specialChars = !specialChars
            }
            Key.Type.Shift -> {
                textUpperCase = !textUpperCase
                replaceShiftDrawable()
            }
            Key.Type.Char -> {
                // Typing a character clears shift, so shift lasts for one letter: Shift then "b"
                // sends "B", and the next "b" sends "b".
                textUpperCase = false
                replaceShiftDrawable()
            }
            else -> {
            }
        }
    }

    private fun replaceShiftDrawable() {
        // Takes the first Shift key. When the layout has none, the cast yields null and the icon
        // is left alone.
        val shiftButton = buttonList.firstOrNull { it.key.type == Key.Type.Shift } as? ImageButton
        shiftButton?.replaceImageDrawable(if (textUpperCase) R.drawable.ic_shift_fill else R.drawable.ic_shift)
    }

    private fun initKeyboard() {
        // Clearing both the views and buttonList first stops buttons from an earlier layout from
        // being re-cased or matched.
        removeAllViews()
        buttonList.clear()
        addRow(KeyboardKeys.keyRow1)
        addRow(KeyboardKeys.keyRow2)
        addRow(KeyboardKeys.keyRow3)
        addRow(KeyboardKeys.keyRow4)
        addRow(KeyboardKeys.keyRow5)
        addRow(KeyboardKeys.keyRow6)
        addRow(KeyboardKeys.keyRow7)
    }

    private fun initSpecialCharsKeyboard() {
        removeAllViews()
        buttonList.clear()
        addRow(SpecialCharsKeys.keyRow1)
        addRow(SpecialCharsKeys.keyRow2)
        addRow(SpecialCharsKeys.keyRow3)
        addRow(SpecialCharsKeys.keyRow4)
        addRow(SpecialCharsKeys.keyRow5)
    }

    private fun initSimpleKeyboard() {
        removeAllViews()
        buttonList.clear()
        addRow(SimpleKeyboardKeys.keyRow1)
        addRow(SimpleKeyboardKeys.keyRow2)
        addRow(SimpleKeyboardKeys.keyRow3)
        addRow(SimpleKeyboardKeys.keyRow4)
        addRow(SimpleKeyboardKeys.keyRow5)
        addRow(SimpleKeyboardKeys.keyRow6)
        addRow(SimpleKeyboardKeys.keyRow7)
        addRow(SimpleKeyboardKeys.keyRow8)
    }
}
