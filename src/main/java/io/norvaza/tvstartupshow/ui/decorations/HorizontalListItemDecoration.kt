/*
 * Adds horizontal gaps between items in a RecyclerView row and fixed top and bottom padding. The
 * leading gap is dropped for the item at adapter position 0. Both horizontal gaps are mirrored
 * when the layout direction is right-to-left.
 */
package io.norvaza.tvstartupshow.ui.decorations

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.norvaza.core.utils.isRtl

class HorizontalListItemDecoration(
    private val spaceStart: Int,
    private val spaceEnd: Int,
    private val spaceTop: Int = 0,
    private val spaceBottom: Int = 0
) : RecyclerView.ItemDecoration() {

    /**
     * Sets only the leading gap, leaving trailing, top and bottom at 0.
     */
    constructor(spaceHorizontal: Int) : this(spaceHorizontal, 0, 0, 0)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Left gets the start gap and right gets the end gap, swapped under RTL; e.g. start 16 and
        // end 4 at position 2 give left 16, right 4, or left 4, right 16 in RTL.
        outRect.left = getSpace(view.context, getStartSpace(view, parent), spaceEnd)
        outRect.right = getSpace(view.context, spaceEnd, getStartSpace(view, parent))
        outRect.top = spaceTop
        outRect.bottom = spaceBottom
    }

    private fun getSpace(context: Context, expectedSpace: Int, rtlSpace: Int): Int =
        if (context.isRtl())
            rtlSpace
        else
            expectedSpace

    // The first item gets no leading space
    private fun getStartSpace(view: View, parent: RecyclerView): Int {
        // Only the first adapter item loses its leading gap, so the row starts flush with its
        // parent.
        return if (parent.getChildAdapterPosition(view) == 0)
            0
        else
            spaceStart
    }
}
