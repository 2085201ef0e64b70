package io.norvaza.tvstartupshow.ui.keyboard

/**
 * Key data.
 *
 * @param value  Key's button text.
 * @param type  Type of key.
 * @param weight  Key's relative weight on surrounding keys.
 */
data class Key(val value: String, val type: Type = Type.Char, val weight: Float = 1.0f) {

    /**
     * Type of key.
     */
    enum class Type { Shift, Remove, Switch, String, Char, Space, KeyboardSwitch, MoveCursor, Voice }
}
