package io.norvaza.core.utils

import kotlin.math.roundToInt

object ColorTransparencyUtils {

    /**
     * Replaces the alpha of color; opacity runs from 0 (transparent) to 1 (opaque).
     */
    fun setOpacity(color: Int, opacity: Float): Int =
        ((opacity.coerceIn(0f, 1f) * 255).roundToInt() shl 24) or (color and 0xFFFFFF)
}
