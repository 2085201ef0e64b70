/*
 * Wraps one Category in a Serializable data class compared by value.
 */
package io.norvaza.data.entity.category

import java.io.Serializable

data class LiveTvCategoryEntity(val category: Category) : Serializable
