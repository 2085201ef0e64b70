/*
 * Binds a LiveTv to a card. It loads the logo and title, works out the programme on now and the
 * next one from the programme list, and shows the favourite mark.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.data.entity.LiveTv
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.ImageUtils

/**
 * A channel card: logo, name, the programme on now and the one after it.
 */
class LiveTvItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    PagingAdapter.ViewHolder<LiveTv>(R.layout.live_tv_item_layout, inflater, parent) {

    /**
     * Does nothing, so a view that shows a placeholder keeps whatever it last showed.
     */
    override fun placeholder() {
    }

    override fun update(item: LiveTv) {
        ImageUtils.loadWithTransparent(itemView.context, item.imageUrl, itemView.findViewById<ImageView>(R.id.image_view))
        itemView.findViewById<TextView>(R.id.title_text).text = item.title
        // Read once, so every programme is compared with the same instant.
        val now = System.currentTimeMillis()
        // Drops null programmes and those already ended; a null stop counts as 0 and is dropped
        // too. The rest are sorted by stop time, so with now=100 and stops 50, 150 and 200, the
        // 150 programme is "now" and the 200 one is "next".
        val programs = item.programs.filterNotNull().filter { (it.stop?.time ?: 0) > now }.sortedBy { it.stop }
        itemView.findViewById<TextView>(R.id.now_text).text = programs.getOrNull(0)?.title
        itemView.findViewById<TextView>(R.id.next_text).text =
            programs.getOrNull(1)?.title?.let { itemView.context.getString(R.string.live_tv_next, it) }
        itemView.findViewById<ImageView>(R.id.icon_favorite).visibility = if (item.isFavorite) View.VISIBLE else View.GONE
    }
}
