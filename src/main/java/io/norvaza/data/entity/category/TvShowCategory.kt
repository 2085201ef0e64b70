/*
 * Bundles a TV show category entity with its shows as one serializable unit, and treats two
 * bundles as equal when their nested category ids match.
 */
package io.norvaza.data.entity.category

import io.norvaza.data.entity.TvShow
import java.io.Serializable

data class TvShowCategory(
    val category: TvShowCategoryEntity,
    val tvShows: List<TvShow>
): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TvShowCategory) return false
        // The tvShows list is ignored here, so differing lists still compare equal.
        return this.category.category.id == other.category.category.id
    }

    override fun hashCode(): Int {
        return category.hashCode()
    }

    companion object{
        private const val serialVersionUID = 9669L
    }
}
