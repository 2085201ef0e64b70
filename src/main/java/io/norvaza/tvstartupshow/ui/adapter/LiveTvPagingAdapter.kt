package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PositionalDataSource
import io.norvaza.data.entity.LiveTv
import io.norvaza.tvstartupshow.ui.adapter.base.AbsTvPagingAdapter
import io.norvaza.tvstartupshow.ui.viewholder.LiveTvItemViewHolder

/**
 * Pages channel cards, each with the programme on now and the next one. adjustWidth stretches
 * each card to its column.
 */
class LiveTvPagingAdapter(
    dataSource: PositionalDataSource<LiveTv>,
    private val adjustWidth: Boolean = false,
    loadLimit: Int = 20
) : AbsTvPagingAdapter<LiveTv, LiveTvItemViewHolder>(dataSource, loadLimit) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LiveTvItemViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: LiveTvItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (adjustWidth) holder.itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
