/*
 * Gson response envelope: message, success flag and a list of T, each null when the field is
 * absent.
 */
package io.norvaza.data.response.base

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ItemListResponse<T>(
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?,
    @SerializedName("data") val data: List<T>?
) : Serializable
