package io.norvaza.data.response.epg

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * data maps each channel id to its programs.
 */
data class EpgByIdsResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?,
    @SerializedName("data") val data: Map<String, List<EpgProgram>>?
) : Serializable
