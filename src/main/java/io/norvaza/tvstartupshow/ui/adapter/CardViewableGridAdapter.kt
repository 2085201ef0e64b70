package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.interfaces.CardViewable
import io.norvaza.tvstartupshow.ui.viewholder.CardViewableViewHolder

/**
 * Poster cards of a loaded list; showAdditionalInfo adds the watch progress and time left.
 */
class CardViewableGridAdapter<T : CardViewable>(
    private val adjustWidth: Boolean = false,
    private val showAdditionalInfo: Boolean = false
) : AbsSimpleAdapter<T, CardViewableViewHolder<T>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CardViewableViewHolder<T>(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: CardViewableViewHolder<T>, position: Int) {
        holder.showAdditionalInfo = showAdditionalInfo
        super.onBindViewHolder(holder, position)
        if (adjustWidth) holder.setAdjustWidth()
    }
}
