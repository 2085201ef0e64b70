/*
 * Shows a category row with a title and a selector icon that shows a tick when Category.isEnabled
 * is true and an empty mark otherwise. Focus changes are copied to the selector's selected flag.
 * When a brand colour is set, the constructor gives the selector a selectable background built
 * from that colour and a light grey tint. Without a brand colour, no such background is set.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.data.entity.category.Category
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.DrawableUtils

class SelectCategoryViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : AbsSimpleAdapter.ViewHolder<Category>(R.layout.select_category_item_layout, inflater, parent) {

    /**
     * Each assignment swaps the selector image. It does not write the value back to the Category.
     */
    var checked = false
        set(value) {
            field = value
            itemView.findViewById<ImageView>(R.id.selector)
                    .setImageResource(if (value) R.drawable.ic_tick else R.drawable.ic_empty)
        }

    init {
        BrandingUtils.color?.let {
            // The tint is looked up only when a brand colour exists. The 4f passed below is handed
            // to DrawableUtils as is.
            val tintColor = ContextCompat.getColor(itemView.context, R.color.gray_xlight)
            itemView.findViewById<ImageView>(R.id.selector).background =
                    DrawableUtils.getSelectableBackground(4f, it, tintColor)
        }
    }

    override fun update(item: Category) {
        itemView.findViewById<TextView>(R.id.title_text).text = item.title
        checked = item.isEnabled
    }

    override fun setOnFocusChangedListener(onFocusChanged: (Boolean) -> Unit) {
        super.setOnFocusChangedListener {
            // The selector's selected flag follows focus, not checked, so the tick and the focus
            // highlight change independently.
            itemView.findViewById<ImageView>(R.id.selector).isSelected = it
            onFocusChanged(it)
        }
    }
}
