/*
 * Paged grid adapter for sport events that builds on AbsSportEventPageListAdapter. On each bind it
 * fills the holder with the event at that position and sends clicks, long clicks and focus changes
 * to the base class handlers. When useDynamicSize is set, it also tells each holder to adjust its
 * width.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PositionalDataSource
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.ui.viewholder.SportEventGridItemViewHolder

/**
 * The limit defaults to 30 and is passed to the base class together with the data source and a
 * fixed true flag.
 */
class SportEventGridPageListAdapter(
    positionalDataSource: PositionalDataSource<SportEvent>,
    limit: Int = 30,
    private val useDynamicSize: Boolean
) : AbsSportEventPageListAdapter<SportEventGridItemViewHolder>(
    positionalDataSource,
    true,
    limit
) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SportEventGridItemViewHolder {
        return SportEventGridItemViewHolder(
            parent.context,
            LayoutInflater.from(parent.context),
            parent
        )
    }

    override fun onBindViewHolder(
        holder: SportEventGridItemViewHolder,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        // When dataList has no item at this position, the content update and all three listeners
        // are skipped for this bind.
        dataList.getOrNull(position)?.let {
            holder.update(it)
            holder.setOnClickListener { onClick(it) }
            holder.setOnLongClickListener { onLongClick(it) }
            holder.setOnFocusChangedListener { hasFocus -> onFocus(it, hasFocus) }
        }
        // The width adjustment runs whether or not an item was found at this position.
        if (useDynamicSize) {
            holder.setAdjustWidth()
        }
    }
}
