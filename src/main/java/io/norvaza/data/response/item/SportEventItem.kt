/*
 * Describes one sports event decoded by Gson, pairing its timing fields with watch history and the
 * category it belongs to.
 */
package io.norvaza.data.response.item

import com.google.gson.annotations.SerializedName

import io.norvaza.data.response.categories.CategoryItem
import io.norvaza.data.response.history.SportEventHistoryItem

import java.io.Serializable

data class SportEventItem(
    @SerializedName("id") val id: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("event_date") val event_date: String?,
    @SerializedName("is_favorite") val isFavorite: Boolean?,
    @SerializedName("history") val history: SportEventHistoryItem?,
    @SerializedName("category") val category: CategoryItem
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 951357
    }
}
