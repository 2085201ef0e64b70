package io.norvaza.tvstartupshow.ui.decorations

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing between grid cells: none before the first column and above the first row.
 */
class GridItemDecoration(private val spacing: Int, private val numColumns: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = if (position % numColumns == 0) 0 else spacing
        outRect.top = if (position < numColumns) 0 else spacing
    }
}
