/*
 * Adapter for a list of TV show seasons that highlights one selected season and passes key events
 * on a row to a callback together with that row's season.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.TvShow
import io.norvaza.tvstartupshow.ui.viewholder.SeasonItemViewHolder

class SeasonListAdapter : AbsSimpleAdapter<TvShow.Season, SeasonItemViewHolder>() {

    /**
     * A value of -1 means no season is selected; the setter refreshes only the old and new rows,
     * so moving the selection from 2 to 5 rebinds rows 2 and 5.
     */
    var selectedIndex: Int = -1
        set(value) {
            val oldIndex = field
            field = value
            if (oldIndex >= 0) {
                notifyItemChanged(oldIndex)
            }
            if (value >= 0) {
                notifyItemChanged(value)
            }
        }

    /**
     * The default returns false, so key events are reported as not handled until the owner
     * replaces it.
     */
    var onKeyListener: ((season: TvShow.Season, event: KeyEvent) -> Boolean) = { _, _ -> false }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SeasonItemViewHolder {
        return SeasonItemViewHolder(
            parent.context,
            LayoutInflater.from(parent.context),
            parent
        )
    }

    override fun onBindViewHolder(
        holder: SeasonItemViewHolder,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        // Each rebind recomputes the highlight from selectedIndex, which is how a
        // notifyItemChanged from the setter updates the row.
        holder.setSelected(position == selectedIndex)
        holder.setOnKeyListener {
            onKeyListener.invoke(dataList[position], it)
        }
    }
}
