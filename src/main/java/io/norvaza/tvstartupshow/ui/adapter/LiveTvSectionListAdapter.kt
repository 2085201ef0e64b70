/*
 * Shows categories of channels as rows, each a title above a horizontal grid with its own
 * LiveTvListAdapter. update swaps the whole category list and redraws, and channel clicks from
 * every row go to the one callback set by setOnClick.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.widget.HorizontalGridView
import androidx.recyclerview.widget.RecyclerView
import io.norvaza.data.entity.LiveTv
import io.norvaza.data.entity.category.LiveTvCategory
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.ui.adapter.base.AbsSectionListAdapter

/**
 * A titled row of channels for each category of a loaded list.
 */
class LiveTvSectionListAdapter : RecyclerView.Adapter<AbsSectionListAdapter.RowViewHolder>() {

    private var categories = listOf<LiveTvCategory>()
    private var onClick: (LiveTv) -> Unit = {}

    fun setOnClick(onClick: (LiveTv) -> Unit) {
        this.onClick = onClick
    }

    fun update(categories: List<LiveTvCategory>) {
        this.categories = categories
        // Redraws every row, since the new list is not compared with the old one.
        notifyDataSetChanged()
    }

    override fun getItemCount() = categories.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AbsSectionListAdapter.RowViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.home_section_item_layout, parent, false)
    )

    override fun onBindViewHolder(holder: AbsSectionListAdapter.RowViewHolder, position: Int) {
        holder.itemView.findViewById<TextView>(R.id.title_text).text = categories[position].category.category.title
        // A fresh channel adapter is made on each bind, so a reused row shows only its new
        // category and keeps no clicked position from before.
        holder.itemView.findViewById<HorizontalGridView>(R.id.recycler_view).adapter = LiveTvListAdapter().apply {
            update(categories[position].liveTvs)
            // Wrapped in a lambda so a later setOnClick also reaches rows already bound.
            onClickListener = { onClick(it) }
        }
    }
}
