package io.norvaza.data.response.item

import com.google.gson.annotations.SerializedName
import io.norvaza.data.response.history.TvShowHistoryItem
import java.io.Serializable

/**
 * @package io.norvaza.data.response.item
 *
 * This class holds the Gson structure of the tv show item(details) response.
 *
 * @param imdbId Imdb id of the tv show
 * @param title Title of the tv show
 * @param type Type of item
 * @param isFavorite is tv show favorite?
 * @param meta Holds structure of [Meta] class to meta of the tv show item
 * @param history Holds the watch history of the tv show
 * @param metaEpisodes Holds list of structure of [Season] class to manage seasons and their episodes
 */
data class TvShowItem(
    @SerializedName("imdb_id")
    val imdbId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("is_favorite")
    val isFavorite: Boolean?,
    @SerializedName("meta")
    val meta:Meta?,
    @SerializedName("history")
    val history: TvShowHistoryItem?,
    @SerializedName("meta_episodes")
    val metaEpisodes: List<Season>?
) : Serializable {

    /**
     * Every property is nullable because Gson leaves a missing JSON key as null without running
     * Kotlin null checks. The JSON key "seasons" fills seasonsIndexes.
     */
    data class Meta(
        @SerializedName("year")
        val year: Int?,
        @SerializedName("plot")
        val plot: String?,
        @SerializedName("genres")
        val genres: String?,
        @SerializedName("company")
        val company: String?,
        @SerializedName("network")
        val network: String?,
        @SerializedName("creator")
        val creator: String?,
        @SerializedName("writer")
        val writer: String?,
        @SerializedName("cast")
        val cast: String?,
        @SerializedName("director")
        val director: String?,
        @SerializedName("rank")
        val rank: String?,
        @SerializedName("votes")
        val votes: String?,
        @SerializedName("trailer")
        val trailer: String?,
        @SerializedName("banner")
        val banner: String?,
        @SerializedName("fanart")
        val fanart: String?,
        @SerializedName("poster")
        val poster: String?,
        @SerializedName("runtime")
        val runtime: String?,
        @SerializedName("seasons")
        val seasonsIndexes: List<Int>?
    ) : Serializable {
        companion object {
            private const val serialVersionUID: Long = 741258963L
        }
    }

    /**
     * The JSON key "seasonNumber" is camelCase, unlike the snake_case keys elsewhere in this
     * response.
     */
    data class Season(
        @SerializedName("seasonNumber")
        val seasonNumber: Int?,
        @SerializedName("episodes")
        val episodes: List<Episode>?
    ) : Serializable {

        /**
         * This class must stay Serializable, like Meta and Season. Otherwise serializing a
         * TvShowItem that holds it throws NotSerializableException.
         */
        data class Episode(
            @SerializedName("season")
            val season: Int?,
            @SerializedName("episode")
            val episode: Int?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("plot")
            val plot: String?,
            @SerializedName("duration")
            val duration: Int?,
            @SerializedName("released")
            val released: String?,
            @SerializedName("screenshot")
            val screenshot: String?
        ) : Serializable {
            /**
             * Each nested class has its own version, so keep this value fixed when editing fields.
             */
            companion object {
                private const val serialVersionUID: Long = 951753L
            }
        }
        companion object {
            private const val serialVersionUID: Long = 695847123L
        }
    }

    /**
     * The const in the companion becomes a static field of TvShowItem, which Java serialization
     * reads as the stream version. Changing it makes previously serialized instances fail to
     * deserialize.
     */
    companion object {
        private const val serialVersionUID: Long = 89574126985L
    }
}
