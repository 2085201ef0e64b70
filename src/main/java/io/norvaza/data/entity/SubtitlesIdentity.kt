/*
 * Names a subtitle track by its index and name, Java-serializable with a fixed version id.
 */
package io.norvaza.data.entity

import java.io.Serializable

data class SubtitlesIdentity(
    val subtitlesIndex: Int,
    val subtitlesName: String
) : Serializable {

    companion object {
        private const val serialVersionUID: Long = 300
    }
}
