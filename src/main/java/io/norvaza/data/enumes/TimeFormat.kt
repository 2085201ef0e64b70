/*
 * Clock display choice between twelve-hour and twenty-four-hour time.
 */
package io.norvaza.data.enumes

enum class TimeFormat {
    TWELVE_HOUR,
    TWENTY_FOUR_HOUR
}
