/*
 * Non-paged list adapter for sport events, built on AbsFavorableAdapter, that uses the same grid
 * item holder as the paged grid. On each bind it wires the click to the base class listener. It
 * can also give focus to one chosen event, adjust the holder's width, and set a shared next-focus
 * target.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsFavorableAdapter
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.ui.viewholder.SportEventGridItemViewHolder

class SportEventListAdapter(
    private val adjustWidth: Boolean = false
) : AbsFavorableAdapter<SportEvent, SportEventGridItemViewHolder>() {

    /**
     * When this is not null, every holder bound afterwards gets this view id as its next focus
     * target.
     */
    var nextFocusId: Int? = null

    /**
     * A one-shot focus target: the first bind of an equal event requests focus and then clears
     * this field, so later rebinds do not take focus again.
     */
    var focusedSportEvent: SportEvent? = null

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
        // The item is looked up again when the click happens, so a click on a position that no
        // longer exists does nothing.
        holder.setOnClickListener { dataList.getOrNull(position)?.let { onClickListener(it) } }
        if (dataList[position] == focusedSportEvent) {
            holder.requestFocus()
            focusedSportEvent = null
        }
        if (adjustWidth) {
            holder.setAdjustWidth()
        }
        nextFocusId?.let { holder.setNextFocus(it) }
    }
}
