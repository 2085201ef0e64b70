/*
 * Adapter that inflates a search hint row for each Identifiable item and passes row clicks and
 * focus changes to optional callbacks the owner sets after creation; a callback left null makes
 * that event do nothing.
 */
package io.norvaza.tvstartupshow.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.ui.viewholder.SearchHintViewHolder

class SearchHintListAdapter : AbsSimpleAdapter<Identifiable, SearchHintViewHolder>() {

    var onClick: ((position: Int) -> Unit)? = null

    var onFocusChanged: ((view: View, isFocused: Boolean) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SearchHintViewHolder {
        return SearchHintViewHolder(
            LayoutInflater.from(parent.context),
            parent
        )
    }

    override fun onBindViewHolder(
        holder: SearchHintViewHolder,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)
        holder.setOnClickListener {
            // The position is captured when the row is bound, so the callback receives the index
            // this holder was last bound to.
            onClick?.invoke(position)
        }
        holder.setOnFocusChangedListener {
            onFocusChanged?.invoke(holder.itemView, it)
        }
    }
}
