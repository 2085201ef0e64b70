/*
 * Bundles a movie category entity with its movies as one serializable unit, and treats two bundles
 * as equal when their nested category ids match.
 */
package io.norvaza.data.entity.category

import io.norvaza.data.entity.Movie
import java.io.Serializable

data class MovieCategory(
    val category: MovieCategoryEntity,
    val movies: List<Movie>
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MovieCategory) return false
        // The movies list is ignored here, so differing lists still compare equal.
        return this.category.category.id == other.category.category.id
    }

    override fun hashCode(): Int {
        return category.hashCode()
    }

    companion object{
        private const val serialVersionUID = 6969L
    }
}
