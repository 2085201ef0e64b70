package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PositionalDataSource
import io.norvaza.data.entity.LiveTv
import io.norvaza.tvstartupshow.ui.adapter.base.AbsTvPagingAdapter
import io.norvaza.tvstartupshow.ui.viewholder.LiveTvItemViewHolder

/**
 * Pages channel cards, each with the programme on now and the next one.
 */
class LiveTvPagingAdapter(
    dataSource: PositionalDataSource<LiveTv>,
    loadLimit: Int = 20
) : AbsTvPagingAdapter<LiveTv, LiveTvItemViewHolder>(dataSource, loadLimit) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LiveTvItemViewHolder(LayoutInflater.from(parent.context), parent)
}
