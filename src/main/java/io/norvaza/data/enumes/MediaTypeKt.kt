/*
 * Picks a MediaType from the link's file extension first, then from the info text, and falls back
 * to UNKNOWN.
 */
@file:JvmName("MediaTypeKt")

package io.norvaza.data.enumes

fun detectMediaType(link: String?, info: String?): MediaType {
    return when {
        link?.endsWith(".avi") == true -> MediaType.AVI
        info != null ->
            MediaType.values().find {
                it.key.contains(info) ||
                    info.contains(it.key)
            } ?: MediaType.UNKNOWN
        else -> MediaType.UNKNOWN
    }
}
