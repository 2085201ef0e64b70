package io.norvaza.data.response.epg

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The guide behind a side link; same shape as EpgByIdsResponse.
 */
data class EpgResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?,
    @SerializedName("data") val data: Map<String, List<EpgProgram>>?
) : Serializable
