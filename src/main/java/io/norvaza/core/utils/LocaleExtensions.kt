package io.norvaza.core.utils

import java.util.Locale

/**
 * The language's name in that language, capitalised, e.g. "Deutsch" for German.
 */
fun Locale.getNativeDisplayLanguage(): String =
    getDisplayLanguage(this).replaceFirstChar { it.titlecase(this) }
