/*
 * Lists the selectable app languages, each paired with a short language code.
 */
package io.norvaza.data.enumes

enum class AppLanguage(val code: String) {
    SYSTEM("")
    ,ENGLISH("en")
    ,SPANISH("es")
    ,FRENCH("fr")
    ,RUSSIAN("ru")
    ,HEBREW("he")
    ,ARABIC("ar")
}
