/*
 * Models one movie or show entry that Gson reads from JSON. The outer class carries identity, the
 * favorite flag and watch history, while the nested Meta groups the descriptive details. Every
 * field is nullable, so absent keys stay null.
 */
package io.norvaza.data.response.item

import com.google.gson.annotations.SerializedName

import io.norvaza.data.response.history.MovieHistoryItem

import java.io.Serializable

data class MovieItem(
    @SerializedName("imdb_id") val imdbId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("is_favorite") val isFavorite: Boolean?,
    @SerializedName("meta") val meta: Meta?,
    @SerializedName("history") val history: MovieHistoryItem?,
) : Serializable {
    /**
     * Apart from year, Meta keeps every value as a String, even rank, votes and runtime, so
     * callers must parse them before any numeric use.
     */
    data class Meta(
        @SerializedName("year") val year: Int?,
        @SerializedName("plot") val plot: String?,
        @SerializedName("genres") val genres: String?,
        @SerializedName("company") val company: String?,
        @SerializedName("network") val network: String?,
        @SerializedName("creator") val creator: String?,
        @SerializedName("writer") val writer: String?,
        @SerializedName("cast") val cast: String?,
        @SerializedName("director") val director: String?,
        @SerializedName("rank") val rank: String?,
        @SerializedName("votes") val votes: String?,
        @SerializedName("trailer") val trailer: String?,
        @SerializedName("banner") val banner: String?,
        @SerializedName("fanart") val fanart: String?,
        @SerializedName("poster") val poster: String?,
        @SerializedName("runtime") val runtime: String?
    ) : Serializable {
        companion object {
            /**
             * Meta has its own serialization version because it is serialized as a nested
             * Serializable object inside MovieItem.
             */
            private const val serialVersionUID: Long = 4124
        }
    }

    companion object {
        private const val serialVersionUID: Long = 6363
    }
}
