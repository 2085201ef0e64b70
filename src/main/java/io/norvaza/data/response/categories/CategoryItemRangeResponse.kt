package io.norvaza.data.response.categories

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One page of a category: total counts every item of the category, infos holds this page.
 */
data class CategoryItemRangeResponse<T>(
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?,
    @SerializedName("data") val data: Data<T>?
) : Serializable {

    data class Data<T>(
        @SerializedName("total") val total: Int?,
        @SerializedName("infos") val infos: List<T>?
    ) : Serializable
}
