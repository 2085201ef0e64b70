/*
 * Links one movie, keyed by its "imdb_id" string, to its HistoryData; both stay null if missing.
 */
package io.norvaza.data.response.history

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MovieHistoryItem(
    @SerializedName("imdb_id") val imdbId: String?,
    @SerializedName("data") val data: HistoryData?,
) : Serializable {
    companion object {
        private const val serialVersionUID = 256L
    }
}
