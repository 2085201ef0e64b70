package io.norvaza.data.response.item

import com.google.gson.annotations.SerializedName
import io.norvaza.data.response.history.TvShowHistoryItem
import java.io.Serializable

/**
 * One favourite episode with its show's meta; the episode fields are those of a season episode.
 */
data class TvShowEpisodeItem(
    @SerializedName("imdb_id") val imdbId: String?,
    @SerializedName("meta") val meta: Meta?,
    @SerializedName("history") val history: TvShowHistoryItem?
) : Serializable {

    data class Meta(
        @SerializedName("title") val title: String?,
        @SerializedName("poster") val poster: String?,
        @SerializedName("fanart") val fanart: String?,
        @SerializedName("episode") val episode: TvShowItem.Season.Episode?
    ) : Serializable
}
