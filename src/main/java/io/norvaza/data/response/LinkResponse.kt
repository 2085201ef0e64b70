/*
 * Gson-mapped reply carrying a message and a nested data object that holds one link. Every field
 * is nullable.
 */
package io.norvaza.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LinkResponse(

    @SerializedName("message")
    val message: String?,

    @SerializedName("data")
    val data: Data?
) : Serializable {
    companion object {
        /**
         * Fixed ids let Java deserialization accept stored instances after compatible changes to
         * these classes.
         */
        private const val serialVersionUID = 566584588745L
    }

    data class Data(
        @SerializedName("link")
        val link: String?,
    ) : Serializable{
        companion object {
            private const val serialVersionUID = 147854785475L
        }
    }

}
