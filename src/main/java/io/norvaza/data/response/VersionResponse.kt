/*
 * Wraps a version reply whose result object carries a version string and a packs map of string
 * keys to string values; Gson fills both, and either may be null.
 */
package io.norvaza.data.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VersionResponse(
    @SerializedName("result") val result: Result?
) : Serializable {

    companion object {
        private const val serialVersionUID = 95478633000L
    }

    data class Result(
        @SerializedName("version") val version: String?,
        @SerializedName("packs") val packs: Map<String, String>?
    ) : Serializable {

        companion object {
            private const val serialVersionUID = 34758962100L
        }
    }
}
