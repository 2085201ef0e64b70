package io.norvaza.data.response.epg

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * start and stop are epoch seconds.
 */
data class EpgProgram(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("start") val start: Long?,
    @SerializedName("stop") val stop: Long?
) : Serializable
