/*
 * Syncs items' favorite flags with a list of favorite ids, redrawing only rows whose flag flipped.
 */
package io.norvaza.core.adapter

import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable

abstract class AbsFavorableAdapter<T : Identifiable, E : AbsSimpleAdapter.ViewHolder<T>> :
    AbsSimpleAdapter<T, E>() where T : Favorable {

    fun updateFavorite(data: List<String>) {
        // The filter sets each flag while testing it; ids ["a"] over a(false), b(true) flips both,
        // notifying 0 and 1.
        val changesIndices = this.data.mapIndexed { index, element -> Pair(index, element) }
            .filter {
                val previousValue = it.second.isFavorite
                it.second.isFavorite = data.contains(it.second.id)
                previousValue != it.second.isFavorite
            }
            .map { it.first }

        notifyItemsChanged(changesIndices)
    }
}
