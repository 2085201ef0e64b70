/*
 * Binds a loaded list of favorable poster items into card holders; binding and favorite handling
 * come from AbsFavorableAdapter, and two per-adapter switches are applied on each bind.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsFavorableAdapter
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.data.interfaces.Favorable
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.ui.viewholder.CardViewableViewHolder

/**
 * Poster cards of a loaded list; showAdditionalInfo adds the watch progress and time left.
 */
class CardViewableGridAdapter<T>(
    private val adjustWidth: Boolean = false,
    private val showAdditionalInfo: Boolean = false
) : AbsFavorableAdapter<T, CardViewableViewHolder<T>>() where T : CardViewable, T : Identifiable, T : Favorable {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardViewableViewHolder<T>(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: CardViewableViewHolder<T>, position: Int) {
        // Set before the base binds the item, so the holder already knows whether to show the
        // extra info when it fills in the card.
        holder.showAdditionalInfo = showAdditionalInfo
        super.onBindViewHolder(holder, position)
        // Applied after the base bind, on each bind, because holders are reused.
        if (adjustWidth) holder.setAdjustWidth()
    }
}
