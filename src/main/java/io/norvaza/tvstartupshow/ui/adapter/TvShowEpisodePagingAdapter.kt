package io.norvaza.tvstartupshow.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PositionalDataSource
import io.norvaza.data.entity.TvShow
import io.norvaza.tvstartupshow.ui.adapter.base.AbsTvPagingAdapter
import io.norvaza.tvstartupshow.ui.viewholder.TvShowEpisodeViewHolder

/**
 * Pages episodes, each under its show's title and poster; a click plays the episode.
 */
class TvShowEpisodePagingAdapter(
    dataSource: PositionalDataSource<TvShow.Episode>,
    loadLimit: Int = 10
) : AbsTvPagingAdapter<TvShow.Episode, TvShowEpisodeViewHolder>(dataSource, loadLimit) {

    private lateinit var inflater: LayoutInflater

    /**
     * Must run before the adapter is attached: the rows are inflated in this context.
     */
    fun init(context: Context) {
        inflater = LayoutInflater.from(context)
    }

    fun setOnPlayClick(onPlayClick: (TvShow.Episode) -> Unit) {
        onClick = onPlayClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TvShowEpisodeViewHolder(inflater, parent)
}
