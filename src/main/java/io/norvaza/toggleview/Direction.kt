/*
 * Which corners of a segment background are rounded: left edge, right edge, all four, or none.
 */
package io.norvaza.toggleview

enum class Direction {
    LEFT,
    RIGHT,
    ROUND,
    NONE
}
