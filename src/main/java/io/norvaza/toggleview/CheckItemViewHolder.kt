/*
 * Holds one inflated segment view and styles it from a CheckItem, giving it a background that
 * switches between the active and default colors with the view's selected flag. Clicking the
 * segment runs the item's own callback first and then the callback passed by the owner. The view's
 * selected flag is the only selection state kept here.
 */
package io.norvaza.toggleview

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class CheckItemViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : RecyclerView.ViewHolder(inflater.inflate(R.layout.check_item_layout, parent, false)) {

    var selected: Boolean
        get() = itemView.isSelected
        set(value) {
            itemView.isSelected = value
        }

    fun update(item: CheckItem, cornerRadius: Float, direction: Direction, onClick: () -> Unit) {
        (itemView as TextView).apply {
            text = item.text

            background = DrawableUtils.getBackground(
                item.activeColor,
                item.defaultColor,
                direction,
                cornerRadius,
                context.resources.getDimensionPixelSize(R.dimen.stroke_width)
            )
            // The size is applied as raw pixels, not scaled sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, item.textSize)
            setTextColor(item.textColor)
            setOnClickListener {
                item.onClick(item)
                onClick()
            }
        }
    }
}
