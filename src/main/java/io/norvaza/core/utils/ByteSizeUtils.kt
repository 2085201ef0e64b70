/*
 * Formats byte counts and percentages as display strings; sizes under 1024 MB print as whole
 * megabytes, and larger ones as gigabytes.
 */
package io.norvaza.core.utils

import java.text.DecimalFormat

object ByteSizeUtils {

    private const val BYTEs_IN_KB = 1024
    private const val KBs_IN_MB = 1024
    private const val MBs_IN_GB = 1024
    private var df = DecimalFormat("0.00")

    fun fileSizeString(bytes: Long): String {
        // Long division truncates at each step: 1,572,864,000 bytes gives 1500 MB, which is at
        // least 1024, so the GB string is returned.
        val mb = bytes / BYTEs_IN_KB / KBs_IN_MB
        val gb = (mb.toDouble() / MBs_IN_GB).round(2)
        return if (mb < MBs_IN_GB) "$mb MB" else "$gb GB"
    }

    fun downloadProgress(progress: Double): String {
        // Applies no scaling, so progress must already be a percentage; 42.5 prints with two
        // decimals, as 42.50% where the locale uses a dot.
        return df.format(progress) + "%"
    }
}
