/*
 * Holds one Category in a Serializable data class with value-based equality.
 */
package io.norvaza.data.entity.category

import java.io.Serializable

data class TvShowCategoryEntity(val category: Category) : Serializable
