/*
 * Keeps Identifiable items unique by id rather than by equality. Adding an item whose id already
 * exists replaces the old one at the same position. Lookups and removals also match on id.
 */
package io.norvaza.core.utils

import io.norvaza.data.interfaces.Identifiable

class UniqueIdList : MutableCollection<Identifiable> {
    private val list = mutableListOf<Identifiable>()

    override val size: Int
        get() = list.size

    override fun contains(element: Identifiable): Boolean = list.any { element.id == it.id }

    override fun containsAll(elements: Collection<Identifiable>): Boolean =
        elements.map(::contains).ifNotEmpty()?.reduce { a, b -> a and b } ?: false

    override fun isEmpty(): Boolean = list.isEmpty()

    /**
     * Returns false on replacement even though the contents changed, so addAll reports true only
     * when every element was new.
     */
    override fun add(element: Identifiable): Boolean {
        val oldElement = list.find { element.id == it.id }
        return if (oldElement != null) {
            val index = list.indexOf(oldElement)
            list.remove(oldElement)
            list.add(index, element)
            false
        } else {
            list.add(element)
            true
        }
    }

    /**
     * Every add runs even after one returns false, because map evaluates all elements before the
     * results are reduced.
     */
    override fun addAll(elements: Collection<Identifiable>): Boolean =
        elements.map(::add).ifNotEmpty()?.reduce { a, b -> a and b } ?: false

    override fun clear() = list.clear()

    override fun iterator(): MutableIterator<Identifiable> = list.iterator()

    override fun remove(element: Identifiable): Boolean {
        return list.find { element.id == it.id }?.let { list.remove(it) } ?: false
    }

    override fun removeAll(elements: Collection<Identifiable>): Boolean =
        elements.map(::remove).ifNotEmpty()?.reduce { a, b -> a and b } ?: false

    override fun retainAll(elements: Collection<Identifiable>): Boolean {
        // Keeps items whose id appears among elements; the id list is rebuilt for each item
        // checked.
        return list.retainAll { it.id in elements.map { it.id } }
    }
}
