/*
 * Bundles a live TV category entity with its LiveTv items as one serializable unit, and treats two
 * bundles as equal when their nested category ids match.
 */
package io.norvaza.data.entity.category

import io.norvaza.data.entity.LiveTv
import java.io.Serializable

data class LiveTvCategory(
    val category: LiveTvCategoryEntity,
    val liveTvs: List<LiveTv>
): Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LiveTvCategory) return false
        // Two instances with different liveTvs lists still compare equal.
        return this.category.category.id == other.category.category.id
    }

    override fun hashCode(): Int {
        return category.hashCode()
    }

    companion object{
        private const val serialVersionUID = 96L
    }
}
