/*
 * Bundles a sport event category entity with its events as one serializable unit, and treats two
 * bundles as equal when their nested category ids match.
 */
package io.norvaza.data.entity.category

import io.norvaza.data.entity.SportEvent
import java.io.Serializable

data class SportEventCategory(
    val category: SportEventCategoryEntity,
    val sportEvents: List<SportEvent>
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SportEventCategory) return false
        // The sportEvents list plays no part in equality, so differing lists still compare equal.
        return this.category.category.id == other.category.category.id
    }

    override fun hashCode(): Int {
        return category.hashCode()
    }

    companion object {
        private const val serialVersionUID = 6996L
    }
}
