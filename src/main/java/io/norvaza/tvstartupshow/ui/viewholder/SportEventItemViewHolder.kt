/*
 * Fills a list row from a SportEvent: the date, the title, a favorite marker and, optionally, a
 * logo. Selection is kept on the view itself and is separate from update. Setting isSelected
 * retints the date and title backgrounds: the branding color or colorAccent when selected,
 * gray_dark when not. Callers must set isSelected themselves after binding.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import io.norvaza.core.adapter.PagingAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.TimeUtils
import io.norvaza.data.entity.SportEvent
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.ImageUtils

class SportEventItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, private val shouldShowLogos: Boolean = false) : PagingAdapter.ViewHolder<SportEvent>(R.layout.sport_event_item_layout, inflater, parent) {

    /**
     * Reads and writes the view's own selected flag, so there is no extra field that could fall
     * out of sync with the view.
     */
    var isSelected: Boolean
        get() = itemView.isSelected
        set(value) {
            itemView.isSelected = value
            if (value) {
                val color = ContextCompat.getColor(itemView.context, R.color.colorAccent)
                // The branding color takes precedence over colorAccent, which is used only when
                // BrandingUtils returns null.
                itemView.findViewById<TextView>(R.id.date).backgroundTintList = ColorStateList.valueOf(BrandingUtils.getColor()
                        ?: color)
                itemView.findViewById<TextView>(R.id.event).backgroundTintList = ColorStateList.valueOf(BrandingUtils.getColor()
                        ?: color)
            } else {
                val color = ContextCompat.getColor(itemView.context, R.color.gray_dark)
                itemView.findViewById<TextView>(R.id.date).backgroundTintList = ColorStateList.valueOf(color)
                itemView.findViewById<TextView>(R.id.event).backgroundTintList = ColorStateList.valueOf(color)
            }
        }

    override fun placeholder() {

    }

    override fun update(sportEvent: SportEvent) {
        itemView.findViewById<TextView>(R.id.date).text = TimeUtils.getDateStringWithMonthName(sportEvent.date)
        itemView.findViewById<TextView>(R.id.event).text = sportEvent.title
        // INVISIBLE keeps the icon's space, so titles in rows with and without the marker stay
        // aligned.
        itemView.findViewById<ImageView>(R.id.icon_favorite).visibility = if (sportEvent.isFavorite) View.VISIBLE else View.INVISIBLE
        // When logos are off, icon_logo is not touched at all, so it keeps whatever the layout
        // gives it.
        if (shouldShowLogos) {
            itemView.context?.let {
                ImageUtils.loadWithTransparent(it, sportEvent.imageUrl, itemView.findViewById(R.id.icon_logo), it.resources.getDimensionPixelSize(R.dimen.sport_event_icon_size))
            }
        }
    }
}
