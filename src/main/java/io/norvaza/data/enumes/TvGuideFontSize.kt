/*
 * Three text size steps for the TV guide display.
 */
package io.norvaza.data.enumes

enum class TvGuideFontSize {
    SMALL,
    MEDIUM,
    LARGE
}
