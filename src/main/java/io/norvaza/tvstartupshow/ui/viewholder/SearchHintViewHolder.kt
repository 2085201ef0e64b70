/*
 * Binds an Identifiable's title to a search-hint row and colours the hint text by focus: the brand
 * colour (or colorAccent if none) when focused, white otherwise. When a brand colour exists,
 * update also puts a focusable frame in that colour over the row as its foreground and registers a
 * focus callback. A View keeps only one focus-change listener, so each call to
 * setOnFocusChangedListener replaces the one set before it.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.data.interfaces.Identifiable
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.DrawableUtils

class SearchHintViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : AbsSimpleAdapter.ViewHolder<Identifiable>(R.layout.search_hint_item_layout, inflater, parent) {

    override fun update(item: Identifiable) {
        // With no brand colour, update sets no frame and registers no focus listener, so any
        // listener set earlier stays in place.
        BrandingUtils.color?.let {
            (itemView as FrameLayout).foreground =
                    DrawableUtils.getFocusableFrame(itemView.resources.getDimensionPixelSize(R.dimen.stroke_width),
                            it)
            // The callback passed here only sets the hint text colour again, after the listener
            // below has already set it.
            setOnFocusChangedListener {
                itemView.findViewById<TextView>(R.id.hintText)
                        .setTextColor(if (it)
                            BrandingUtils.color ?: ContextCompat.getColor(itemView.context, R.color.colorAccent)
                        else
                            ContextCompat.getColor(itemView.context, R.color.white))
            }
        }
        // The title is written last, on every update, whether or not a brand colour is set.
        itemView.findViewById<TextView>(R.id.hintText)?.text = item.title
    }

    override fun setOnFocusChangedListener(onFocusChanged: (Boolean) -> Unit) {
        itemView.setOnFocusChangeListener { _, hasFocus ->
            itemView.findViewById<TextView>(R.id.hintText)
                    .setTextColor(if (hasFocus)
                        BrandingUtils.color ?: ContextCompat.getColor(itemView.context, R.color.colorAccent)
                    else
                        ContextCompat.getColor(itemView.context, R.color.white))
            // The caller's callback runs after the text colour has been applied.
            onFocusChanged(hasFocus)
        }
    }
}
