/*
 * Immutable description of one toggle segment: its label, text styling, colors and click callback.
 */
package io.norvaza.toggleview

data class CheckItem(
    val text: String,
    val textSize: Float,
    val textColor: Int,
    val activeColor: Int,
    val defaultColor: Int,
    val onClick: (CheckItem) -> Unit
)
