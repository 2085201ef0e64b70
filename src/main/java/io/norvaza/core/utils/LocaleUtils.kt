/*
 * Stores an optional chosen locale and passes it to a callback, or passes defaultLocale when it is
 * null. defaultLocale must be assigned first.
 */
package io.norvaza.core.utils

import java.util.Locale

object LocaleUtils {

    lateinit var defaultLocale: Locale

    var locale: Locale? = null

    fun updateLocale(localeCallback: (Locale) -> Unit, locale: Locale?) {
        this.locale = locale
        initLocale(localeCallback)
    }

    private fun initLocale(localeCallback: (Locale) -> Unit) {
        locale?.let(localeCallback) ?: localeCallback(defaultLocale)
    }
}
