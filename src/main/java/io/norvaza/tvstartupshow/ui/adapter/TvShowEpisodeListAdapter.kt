/*
 * Shows a show's episodes and sends their input outward. A click goes to the play callback, which
 * is kept in the base's onClickListener. Each row's key events go to the key callback together
 * with that row's episode.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.entity.TvShow
import io.norvaza.tvstartupshow.ui.viewholder.EpisodeItemViewHolder

/**
 * Every episode of a show in one list; a click plays the episode.
 */
class TvShowEpisodeListAdapter : AbsSimpleAdapter<TvShow.Episode, EpisodeItemViewHolder>() {

    private var onKey: (episode: TvShow.Episode, event: KeyEvent) -> Boolean = { _, _ -> false }

    fun setOnPlayClick(onPlayClick: (episode: TvShow.Episode) -> Unit) {
        onClickListener = onPlayClick
    }

    fun setOnKeyListener(onKey: (episode: TvShow.Episode, event: KeyEvent) -> Boolean) {
        this.onKey = onKey
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EpisodeItemViewHolder(LayoutInflater.from(parent.context), parent)

    override fun onBindViewHolder(holder: EpisodeItemViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Each bind replaces the row's key listener, so a key reports the episode at the row's
        // latest bound position.
        holder.setOnKeyListener { onKey(dataList[position], it) }
    }
}
