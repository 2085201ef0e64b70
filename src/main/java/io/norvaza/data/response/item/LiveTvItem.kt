/*
 * Holds one live TV channel decoded by Gson, with its current EpgProgram entries kept in a
 * string-keyed map.
 */
package io.norvaza.data.response.item

import com.google.gson.annotations.SerializedName

import io.norvaza.data.response.epg.EpgProgram

import java.io.Serializable

data class LiveTvItem(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("logo") val logo: String?,
    @SerializedName("is_favorite") val isFavorite: Boolean?,
    @SerializedName("now") val now: Map<String, EpgProgram>?
) : Serializable {
    companion object {
        /**
         * Changing this value makes earlier Java-serialized LiveTvItem instances fail to
         * deserialize.
         */
        private const val serialVersionUID: Long = 1000
    }
}
