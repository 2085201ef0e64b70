package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsFavorableAdapter
import io.norvaza.core.utils.LifecycleBuffer
import io.norvaza.data.entity.LiveTv
import io.norvaza.tvstartupshow.ui.viewholder.LiveTvItemViewHolder

/**
 * Channel cards of a loaded list. A click remembers the channel's position, in the buffer for the
 * screen to scroll to and here for updateFocus to give it focus again on coming back.
 */
class LiveTvListAdapter(
    private val adjustWidth: Boolean = false,
    private val buffer: LifecycleBuffer? = null
) : AbsFavorableAdapter<LiveTv, LiveTvItemViewHolder>() {

    private var clickedPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LiveTvItemViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: LiveTvItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        holder.setOnClickListener {
            clickedPosition = position
            buffer?.save(LifecycleBuffer.LIVE_TV_CHANNEL_POSITION, position)
            dataList.getOrNull(position)?.let(onClickListener)
        }
        if (adjustWidth) holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    fun updateFocus() {
        clickedPosition?.let {
            focusedIndex = it
            notifyItemChanged(it)
        }
    }
}
