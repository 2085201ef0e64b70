/*
 * Shows one left-column header item: a logo image, a text label, a star marker and a selection
 * frame, each found by id inside the inflated item view. The constructor tints the wrap container
 * once if a brand color is set. Callers then fill the item with setImage and setText, may switch
 * its size with enlargeText or mediumText, and toggle selection through isSelected or
 * changeBackground. The size methods change layout params in place and never restore defaults, so
 * a recycled holder keeps whichever size was applied last.
 */
package io.norvaza.tvstartupshow.ui.viewholder.tvguide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.utils.BrandingUtils
import io.norvaza.core.utils.SelectorUtils
import io.norvaza.tvstartupshow.R
import io.norvaza.tvstartupshow.objects.DrawableUtils
import io.norvaza.tvstartupshow.objects.ImageUtils

class TvGuideLeftHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) : RecyclerView.ViewHolder(inflater.inflate(R.layout.tv_guide_left_header_item, parent, false)), SelectorUtils.ISelectable {
    init {
        // Tinting happens only when a brand color is set; with null the layout's own background
        // stays. The brand color goes in as both of the first two arguments and the item
        // background color as the third.
        BrandingUtils.color?.let { brandColor ->
            val backgroundColor = ContextCompat.getColor(itemView.context, R.color.tv_guide_item_bg)
            itemView.findViewById<ConstraintLayout>(R.id.wrap_container).background = DrawableUtils.getSelectableTint(brandColor, brandColor, backgroundColor)
        }
    }

    /**
     * Kept on the item view rather than in a field, so it always matches the view's own selected
     * state.
     */
    override var isSelected: Boolean
        get() = itemView.isSelected
        set(value) {
            itemView.isSelected = value
        }

    fun setImage(url: String?) {
        // Only a non-null URL uses this pixel size; the fallback logo loads without a size.
        val imageSize = itemView.context.resources.getDimensionPixelSize(R.dimen.tv_guide_image_size)
        itemView.context?.let { context ->
            if (url != null) {
                ImageUtils.loadWithTransparent(context, url, itemView.findViewById(R.id.image_view), imageSize)
            } else {
                ImageUtils.loadWithTransparent(context, R.drawable.ic_live_tv_logo, itemView.findViewById(R.id.image_view))
            }
        }
    }

    fun setText(text: String) {
        itemView.findViewById<TextView>(R.id.text_view).apply {
            this.text = text
        }
    }

    /**
     * For the large size, the frame height is half of live_tv_item_width: for example 200px gives
     * 100px. The text takes the full width, the icon takes the player_icon_size width, and the
     * icon and text both get a button_icon_size start margin.
     */
    fun enlargeText() {
        itemView.findViewById<FrameLayout>(R.id.left_header_layout).layoutParams.apply {
            height = itemView.resources.getDimensionPixelSize(R.dimen.live_tv_item_width) / 2
        }

        itemView.findViewById<TextView>(R.id.text_view).layoutParams.apply {
            width = itemView.resources.getDimensionPixelSize(R.dimen.live_tv_item_width)
        }

        itemView.findViewById<ImageView>(R.id.image_view).layoutParams.apply {
            width = itemView.resources.getDimensionPixelSize(R.dimen.player_icon_size)
        }

        itemView.findViewById<ImageView>(R.id.image_view).layoutParams.let {
            // The cast needs the parent to supply margin-capable params. Reassigning layoutParams
            // requests a new layout, so the new margin is applied.
            val params = it as ViewGroup.MarginLayoutParams
            params.marginStart = itemView.resources.getDimensionPixelSize(R.dimen.button_icon_size)
            itemView.findViewById<ImageView>(R.id.image_view).layoutParams = params
        }

        // A plain float text size is read as sp.
        itemView.findViewById<TextView>(R.id.text_view).textSize = 16f
        itemView.findViewById<TextView>(R.id.text_view).layoutParams.let {
            val params = it as ViewGroup.MarginLayoutParams
            params.marginStart = itemView.resources.getDimensionPixelSize(R.dimen.button_icon_size)
            itemView.findViewById<TextView>(R.id.text_view).layoutParams = params
        }
    }

    /**
     * Follows the same steps as enlargeText with its own dimensions. It also adds an end margin to
     * the icon, uses 14sp text and gives the text a grid_item_icon_size start margin.
     */
    fun mediumText() {
        itemView.findViewById<FrameLayout>(R.id.left_header_layout).layoutParams.apply {
            height = itemView.resources.getDimensionPixelSize(R.dimen.left_header_medium_height)
        }

        itemView.findViewById<TextView>(R.id.text_view).layoutParams.apply {
            width = itemView.resources.getDimensionPixelSize(R.dimen.grid_item_width)
        }
        itemView.findViewById<ImageView>(R.id.image_view).layoutParams.apply {
            width = itemView.resources.getDimensionPixelSize(R.dimen.player_icon_size_enlarged)
        }

        itemView.findViewById<ImageView>(R.id.image_view).layoutParams.let {
            val params = it as ViewGroup.MarginLayoutParams
            params.marginStart = itemView.resources.getDimensionPixelSize(R.dimen.button_icon_size)
            params.marginEnd = itemView.resources.getDimensionPixelSize(R.dimen.button_icon_size)
            itemView.findViewById<ImageView>(R.id.image_view).layoutParams = params
        }

        itemView.findViewById<TextView>(R.id.text_view).textSize = 14f
        itemView.findViewById<TextView>(R.id.text_view).layoutParams.let {
            val params = it as ViewGroup.MarginLayoutParams
            params.marginStart = itemView.resources.getDimensionPixelSize(R.dimen.grid_item_icon_size)
            itemView.findViewById<TextView>(R.id.text_view).layoutParams = params
        }
    }

    /**
     * Draws the tv_guide_frame drawable when selected and the transparent color resource
     * otherwise. This is independent of isSelected.
     */
    fun changeBackground(isSelect: Boolean) {
        if (isSelect) {
            itemView.findViewById<FrameLayout>(R.id.frame_container).background = itemView.context.resources.getDrawable(R.drawable.tv_guide_frame)
        } else {
            itemView.findViewById<FrameLayout>(R.id.frame_container).background = itemView.context.resources.getDrawable(R.color.transparent)
        }
    }

    /**
     * True only for VISIBLE, so GONE or INVISIBLE both read as false.
     */
    fun getStarVisibility(): Boolean = itemView.findViewById<ImageView>(R.id.star_view).visibility == View.VISIBLE

    fun setStarVisibility(value: Boolean) {
        // INVISIBLE keeps the star's space, so the row layout does not shift when it is hidden.
        itemView.findViewById<ImageView>(R.id.star_view).visibility = if (value) View.VISIBLE else View.INVISIBLE
    }
}
