/*
 * Gson-mapped subtitles reply with a message, a success flag and a list of entries. Each entry has
 * an IMDb id, a type, an optional season and episode, and a string-to-string map.
 */
package io.norvaza.data.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class SubtitlesResponse(

    @SerializedName("message")
    val message: String?,

    @SerializedName("success")
    val success: Boolean?,

    @SerializedName("data")
    val data: List<SubtitlesResponse.Data>?
) : Serializable {
    /**
     * Outer and inner classes each keep their own fixed serialVersionUID for Java serialization.
     */
    companion object {
        private const val serialVersionUID = 12345678998L
    }

    /**
     * Season and episode are nullable Ints that stay null when absent from the JSON. The data map
     * takes a JSON object whose keys and values are strings.
     */
    data class Data(
            @SerializedName("imdb_id")
            val imdbId: String?,

            @SerializedName("type")
            val type: String?,

            @SerializedName("season")
            val season: Int?,

            @SerializedName("episode")
            val episode: Int?,

            @SerializedName("data")
            val data: Map<String, String>?) : Serializable{
                companion object {
                    private const val serialVersionUID = 4788883332L
                }
            }

}
