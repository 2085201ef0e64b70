/*
 * Pages sport events with id matching switched on and a load limit of 30 unless given, passing the
 * logo switch to each holder it creates.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PositionalDataSource
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.ui.viewholder.SportEventItemViewHolder

/**
 * The sports home list: one row an event, the focused row highlighted, logos when asked.
 */
class SportEventPageListAdapter(
    positionalDataSource: PositionalDataSource<SportEvent>,
    private val shouldShowLogos: Boolean,
    limit: Int = 30
) : AbsSportEventPageListAdapter<SportEventItemViewHolder>(positionalDataSource, true, limit) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        SportEventItemViewHolder(LayoutInflater.from(parent.context), parent, shouldShowLogos)

    override fun onBindViewHolder(holder: SportEventItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A position whose event is not loaded yet gets no focus listener on this bind.
        dataList.getOrNull(position)?.let { item ->
            holder.setOnFocusChangedListener { hasFocus ->
                holder.isSelected = hasFocus
                onFocus(item, hasFocus)
            }
        }
    }
}
