package io.norvaza.data.response.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * data maps each favourite item id to the date it was added.
 */
data class StringMapResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?,
    @SerializedName("data") val data: Map<String, String>?
) : Serializable
