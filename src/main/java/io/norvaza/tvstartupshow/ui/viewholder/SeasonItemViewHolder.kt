/*
 * Shows one season row with its number and episode count, and keeps a three-way state that drives
 * the text colours and whether the episode count is visible. Focus changes and setSelected both go
 * through the state setter. When focus leaves, the row falls back to SELECTED or NONE depending on
 * itemView.isSelected, so the chosen season must be marked with setSelected to keep its count
 * visible. The background frame uses the same two colours.
 */
package io.norvaza.tvstartupshow.ui.viewholder

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import io.norvaza.core.adapter.AbsSimpleAdapter
import io.norvaza.core.utils.BrandingUtils
import io.norvaza.data.entity.TvShow
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.DrawableUtils

class SeasonItemViewHolder(val context: Context, inflater: LayoutInflater, parent: ViewGroup)
    : AbsSimpleAdapter.ViewHolder<TvShow.Season>(R.layout.season_item_layout, inflater, parent) {

    enum class State { FOCUSED, SELECTED, NONE }

    /**
     * Both colours are resolved once, when the holder is built, so a later change to the brand
     * colour does not reach an existing holder.
     */
    private val focusedColor = BrandingUtils.color ?: ContextCompat.getColor(context, R.color.colorAccent)
    private val nonFocusColor = ContextCompat.getColor(context, R.color.gray_light)
    /**
     * Each assignment re-applies colours and visibility: both texts use the focus colour only in
     * FOCUSED, and episodes_text is hidden only in NONE.
     */
    private var state = State.NONE
        set(value) {
            field = value
            itemView.findViewById<TextView>(R.id.season_text)
                    .setTextColor(if (value == State.FOCUSED) focusedColor else nonFocusColor)
            itemView.findViewById<TextView>(R.id.episodes_text)
                    .setTextColor(if (value == State.FOCUSED) focusedColor else nonFocusColor)
            itemView.findViewById<TextView>(R.id.episodes_text).visibility =
                    if (value == State.NONE) View.GONE else View.VISIBLE
        }

    override fun update(item: TvShow.Season) {
        itemView.findViewById<TextView>(R.id.season_text).text =
                itemView.context.getString(R.string.details_season, item.number.toString())
        // The count selects the plural form and is also passed as its format argument, e.g. 1
        // gives the singular form and 5 the plural one.
        item.episodes.size.let {
            itemView.findViewById<TextView>(R.id.episodes_text).text =
                    itemView.resources.getQuantityString(R.plurals.episodes_count, it, it)
        }
        itemView.background = DrawableUtils.getSelectableFrame(
                itemView.resources.getDimensionPixelSize(R.dimen.stroke_width), focusedColor, nonFocusColor)
    }

    override fun setOnFocusChangedListener(onFocusChanged: (Boolean) -> Unit) {
        super.setOnFocusChangedListener {
            // Example: a selected row that loses focus becomes SELECTED, so its episode count
            // stays visible but turns grey.
            state = if (it) State.FOCUSED else if (itemView.isSelected) State.SELECTED else State.NONE
            onFocusChanged(it)
        }
    }

    fun setOnKeyListener(onKey: (KeyEvent) -> Boolean) {
        itemView.setOnKeyListener { _, _, event -> onKey(event) }
    }

    fun setSelected(value: Boolean) {
        itemView.isSelected = value
        // Calling this on a focused row replaces FOCUSED with SELECTED, so the text turns grey
        // until focus changes again.
        state = if (value) State.SELECTED else State.NONE
    }
}
