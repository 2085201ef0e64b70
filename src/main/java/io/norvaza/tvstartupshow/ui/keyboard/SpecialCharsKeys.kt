/*
 * Defines the character layout of an on-screen keyboard's symbol page as five row lists of Key
 * entries: four rows of ten single-character keys, then a row of two wide control keys.
 */
package io.norvaza.tvstartupshow.ui.keyboard

object SpecialCharsKeys {
    val keyRow1 = listOf(
            Key("1"),
            Key("2"),
            Key("3"),
            Key("4"),
            Key("5"),
            Key("6"),
            Key("7"),
            Key("8"),
            Key("9"),
            Key("0")
    )
    /**
     * The \$ entry is escaped so Kotlin reads it as a literal dollar sign instead of starting a
     * string template.
     */
    val keyRow2 = listOf(
            Key("@"),
            Key("#"),
            Key("\$"),
            Key("_"),
            Key("&"),
            Key("-"),
            Key("+"),
            Key("("),
            Key(")"),
            Key("/")
    )
    /**
     * The \" and \\ entries are escaped quote and backslash, so each key is still one character.
     */
    val keyRow3 = listOf(
            Key("="),
            Key("*"),
            Key("\""),
            Key("'"),
            Key(":"),
            Key(";"),
            Key("!"),
            Key("?"),
            Key("%"),
            Key("\\")
    )
    val keyRow4 = listOf(
            Key("<"),
            Key(">"),
            Key("{"),
            Key("}"),
            Key("["),
            Key("]"),
            Key("."),
            Key(","),
            Key("|"),
            Key("^")
    )
    /**
     * Only the Switch key labelled "abc" and the Remove key sit here, each weighted 5f so they
     * split the row equally.
     */
    val keyRow5 = listOf(
            Key("abc", weight = 5f, type = Key.Type.Switch),
            Key("<-", weight = 5f, type = Key.Type.Remove)
    )
}
