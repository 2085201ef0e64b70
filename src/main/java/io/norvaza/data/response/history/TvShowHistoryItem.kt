/*
 * Holds a show's history under "imdb_id": Data entries in a string-keyed map plus a separate
 * "recent" entry, all nullable when absent from the JSON.
 */
package io.norvaza.data.response.history

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TvShowHistoryItem(
    @SerializedName("imdb_id") val imdbId: String?,
    @SerializedName("data") val data: Map<String, Data>?,
    @SerializedName("recent") val recent: Data?,
) : Serializable {
    companion object {
        private const val serialVersionUID = 837L
    }
    /**
     * Unlike HistoryData, each entry carries its own season and episode numbers.
     */
    data class Data(
        @SerializedName("season") val season: Int?,
        @SerializedName("episode") val episode: Int?,
        @SerializedName("seconds") val seconds: Int?,
        @SerializedName("watched") val watched: Boolean?
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 569L
        }
    }
}
