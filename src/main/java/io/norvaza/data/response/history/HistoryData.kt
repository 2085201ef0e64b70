/*
 * Gson-parsed watch state: a seconds count and a watched flag, each null when its JSON key is
 * missing.
 */
package io.norvaza.data.response.history

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HistoryData(
    @SerializedName("seconds") val seconds: Int?,
    @SerializedName("watched") val watched: Boolean?
) : Serializable {
    companion object {
        private const val serialVersionUID = 984L
    }
}
