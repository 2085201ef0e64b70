package io.norvaza.data.response.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Body of calls that return no data; message also carries the error text of a failed call.
 */
data class EmptyResponse(
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?
) : Serializable
