/*
 * A subtitle track's language and URL, Java-serializable with a fixed version id.
 */
package io.norvaza.data.entity

import java.io.Serializable

data class Subtitles(
    val language: String,
    val url: String
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 80
    }
}
