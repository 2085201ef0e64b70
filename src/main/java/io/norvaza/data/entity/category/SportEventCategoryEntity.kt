/*
 * Wraps a single Category in a Serializable data class, compared by value.
 */
package io.norvaza.data.entity.category

import java.io.Serializable

data class SportEventCategoryEntity(val category: Category) : Serializable
