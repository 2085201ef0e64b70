/*
 * Gson-mapped media reply with a message and a data object. That object holds a plain link, a
 * secure link and format info. Every level is Serializable with its own fixed serialVersionUID, so
 * the whole tree can be Java-serialized.
 */
package io.norvaza.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MediaResponse(
    @SerializedName("message")
    val message: String?,
    @SerializedName("data")
    val data: Data?
) : Serializable {
    companion object {
        private const val serialVersionUID = 69696969696444L
    }

    data class Data(
        @SerializedName("link")
        val link: String?,

        @SerializedName("secure_link")
        val secureLink: String?,

        @SerializedName("info")
        val info: Info?,
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 1111477444444444L
        }

        /**
         * Wraps the "format_name" JSON key. Gson leaves the field null when the reply omits the
         * key.
         */
        data class Info(
            @SerializedName("format_name")
            val formatName: String?
        ) : Serializable {
            companion object {
                private const val serialVersionUID = 59741258555555L
            }
        }
    }
}
