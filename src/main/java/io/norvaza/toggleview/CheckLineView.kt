/*
 * Horizontal row of toggle segments in which at most one segment is selected. setItemList rebuilds
 * everything: it creates a holder per item, styles each by its position so only the outer edges
 * are rounded, and adds the segments with spacer views between them. A click on a segment selects
 * it and clears every other holder, and setSelectedItem does the same by index. A focus listener
 * set on this view is also copied onto each segment, both when it is set and after each rebuild.
 */
package io.norvaza.toggleview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

class CheckLineView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Read only inside setItemList, so change it before setting items; existing segments keep
     * their old corners.
     */
    var radius: Float = 0f
    /**
     * Spacer width in pixels, read only when spacers are created.
     */
    var itemSpace = 5
    private var holderList: List<Pair<CheckItem, CheckItemViewHolder>>? = null

    private var onFocusChange: OnFocusChangeListener? = null

    init {
        inflate(context, R.layout.toggle_view_layout, this)
    }

    fun setItemList(list: List<CheckItem>, selectedIndex: Int = 0) {
        // Clears old segments and spacers, including anything inflated in init.
        removeAllViews()
        val layoutInflater = LayoutInflater.from(context)
        holderList = list.map {
            it to CheckItemViewHolder(layoutInflater, this)
        }

        holderList?.forEachIndexed { i, (item, holder) ->
            val direction = if (i == 0 && i == list.lastIndex)
                Direction.ROUND.getDirection()
            else if (i == 0)
                Direction.LEFT.getDirection()
            else if (i == list.lastIndex)
                Direction.RIGHT.getDirection()
            else
                Direction.NONE.getDirection()
            holder.update(item, radius, direction) {
                // Holders are compared by reference, so only the clicked holder stays selected.
                holderList?.forEach { (_, otherHolder) ->
                    otherHolder.selected = otherHolder == holder
                }
            }
            // If selectedIndex is outside the list, no segment starts selected.
            holder.selected = i == selectedIndex
        }
        holderList?.forEachIndexed { i, (_, holder) ->
            if (i != 0)
                // Spacers go only between segments, never before the first one.
                addView(spaceView())
            addView(holder.itemView)
        }
        setupFocusChangeListener()
    }

    override fun setOnFocusChangeListener(l: OnFocusChangeListener?) {
        super.setOnFocusChangeListener(l)
        // Kept so that segments created by a later setItemList get the same listener.
        onFocusChange = l
        setupFocusChangeListener()
    }

    fun setSelectedItem(selectedIndex: Int) {
        holderList?.forEachIndexed { i, (_, holder) ->
            holder.selected = i == selectedIndex
        }
    }

    private fun spaceView(): View = View(context).apply {
        layoutParams = LayoutParams(itemSpace, LayoutParams.WRAP_CONTENT)
    }

    private fun setupFocusChangeListener() {
        holderList?.forEach { (_, holder) ->
            holder.itemView.onFocusChangeListener = onFocusChange
        }
    }

    // Mirrors left/right edges when the layout is right-to-left
    private fun Direction.getDirection(): Direction = when (this)  {
        Direction.RIGHT -> if (isRtl()) Direction.LEFT else this
        Direction.LEFT -> if (isRtl()) Direction.RIGHT else this
        else -> this
    }

    private fun isRtl(): Boolean =
        resources?.configuration
            ?.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
