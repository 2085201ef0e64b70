/*
 * Holds the fixed rows of Key definitions for an on-screen keyboard: digits, lowercase letters
 * with a few symbols, a shift row, email-domain shortcuts, punctuation with a symbol switch and
 * cursor moves, and a keyboard-switch and remove row. Keys not given a type or weight default to
 * Char and 1.
 */
package io.norvaza.tvstartupshow.ui.keyboard

/**
 * Button sizes each key with zero width and weight key.weight, so in row 4 the weight-2 shift key
 * beside eight weight-1 keys gets 2/10 of the row. Rows 1 to 4 and row 6 each total weight 10,
 * while rows 5 and 7 total 3 and 2.
 */
internal object KeyboardKeys {

    /**
     * Row 1 of keys.
     */
    val keyRow1 = listOf(
            Key("1"), Key("2"), Key("3"), Key("4"), Key("5"),
            Key("6"), Key("7"), Key("8"), Key("9"), Key("0"))

    /**
     * Row 2 of keys.
     */
    val keyRow2 = listOf(
            Key("q"), Key("w"), Key("e"), Key("r"), Key("t"),
            Key("y"), Key("u"), Key("i"), Key("o"), Key("p"))

    /**
     * Row 3 of keys.
     */
    val keyRow3 = listOf(
            Key("a"), Key("s"), Key("d"), Key("f"), Key("g"),
            Key("h"), Key("j"), Key("k"), Key("l"), Key("-"))

    /**
     * Row 4 of keys.
     */
    val keyRow4 = listOf(
            Key("shift", Key.Type.Shift, 2f),
            Key("z"), Key("x"), Key("c"), Key("v"),
            Key("b"), Key("n"), Key("m"), Key("_"))

    /**
     * Row 5 of keys.
     */
    val keyRow5 = listOf(
            Key("@gmail.com", Key.Type.String),
            Key("@yahoo.com", Key.Type.String),
            Key("@hotmail.com", Key.Type.String))

    /**
     * Row 6 of keys.
     */
    val keyRow6 = listOf(
            Key("!#$", Key.Type.Switch, 2f),
            Key(":", Key.Type.String),
            Key("/", Key.Type.String),
            Key("@", Key.Type.String),
            Key(".", Key.Type.String),
            Key(".com", Key.Type.String, 2f),
            Key("<", Key.Type.MoveCursor),
            Key(">", Key.Type.MoveCursor))

    /**
     * Row 7 of keys.
     */
    val keyRow7 = listOf(
            Key("native", Key.Type.KeyboardSwitch),
            Key("remove", Key.Type.Remove))
}
