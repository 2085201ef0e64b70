/*
 * Describes a category with id, title, ordering index, optional image URL and a mutable enabled
 * flag.
 */
package io.norvaza.data.entity.category

import io.norvaza.data.interfaces.Identifiable

data class Category(
    override val id: String,
    override val title: String,
    val index: Int,
    val imageUrl: String? = null,
    var isEnabled: Boolean = true
) : Identifiable {
    /**
     * Non-numeric ids such as "abc" yield -1, while "7" yields 7.
     */
    val intId get() = id.toIntOrNull() ?: -1

    companion object {
        private const val serialVersionUID = 69L
    }
}
