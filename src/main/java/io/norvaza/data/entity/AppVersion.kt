package io.norvaza.data.entity

/**
 * Versions are compared digit by digit from the left; callers pad both to the same length first.
 */
data class AppVersion(val versionDigits: List<Int>) : Comparable<AppVersion> {
    override fun compareTo(other: AppVersion) =
        versionDigits.zip(other.versionDigits) { a, b -> a.compareTo(b) }.firstOrNull { it != 0 } ?: 0
}
