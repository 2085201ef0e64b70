/*
 * Lists the eight rows shown when KeyboardLayout is built with the simple type, in display order
 * from top to bottom. Space and remove come first, then letters and digits six to a row, then the
 * keyboard switch and voice keys. Keys built from a value alone take Key's default type and
 * weight.
 */
package io.norvaza.tvstartupshow.ui.keyboard

object SimpleKeyboardKeys {
    /**
     * Both keys carry weight 3f. This layout has no Shift key, so their values are sent uppercased
     * only when textUpperCase is set from outside.
     */
    val keyRow1 = listOf(
        Key(
            value = "__",
            type = Key.Type.Space,
            weight = 3f
        ),
        Key(
            value = "remove",
            type = Key.Type.Remove,
            weight = 3f
        )
    )

    val keyRow2 = listOf(
        Key("a"),
        Key("b"),
        Key("c"),
        Key("d"),
        Key("e"),
        Key("f")
    )

    val keyRow3 = listOf(
        Key("g"),
        Key("h"),
        Key("i"),
        Key("j"),
        Key("k"),
        Key("l")
    )

    val keyRow4 = listOf(
        Key("m"),
        Key("n"),
        Key("o"),
        Key("p"),
        Key("q"),
        Key("r")
    )

    val keyRow5 = listOf(
        Key("s"),
        Key("t"),
        Key("u"),
        Key("v"),
        Key("w"),
        Key("x")
    )

    val keyRow6 = listOf(
        Key("y"),
        Key("z"),
        Key("1"),
        Key("2"),
        Key("3"),
        Key("4")
    )

    val keyRow7 = listOf(
        Key("5"),
        Key("6"),
        Key("7"),
        Key("8"),
        Key("9"),
        Key("0")
    )

    /**
     * "native" has the type KeyboardSwitch, not Switch, so KeyboardLayout shows the keyboard icon
     * and forwards the key without changing specialChars.
     */
    val keyRow8 = listOf(
        Key("native", Key.Type.KeyboardSwitch),
        Key("voice search", Key.Type.Voice)
    )
}
