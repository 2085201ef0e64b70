/*
 * Wraps a JSON "data" array as a nullable list of T, null when the key is absent.
 */
package io.norvaza.data.response.history

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HistoryResponse<T>(
    @SerializedName("data") val data: List<T>?
) : Serializable {
    companion object {
        private const val serialVersionUID = 169L
    }
}
