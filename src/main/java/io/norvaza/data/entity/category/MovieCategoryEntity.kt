/*
 * Holds one Category in a Serializable data class with value equality.
 */
package io.norvaza.data.entity.category

import java.io.Serializable

data class MovieCategoryEntity(val category: Category) : Serializable
