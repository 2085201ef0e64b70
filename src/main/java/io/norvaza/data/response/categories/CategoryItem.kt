package io.norvaza.data.response.categories

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * id is numeric text; index is the display order.
 */
data class CategoryItem(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("index") val index: Int?,
    @SerializedName("image") val image: String?
) : Serializable
