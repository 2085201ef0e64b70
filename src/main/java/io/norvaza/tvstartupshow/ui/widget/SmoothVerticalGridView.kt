package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.VerticalGridView

/**
 * The search results grid: a leanback grid, which scrolls smoothly to the focused row.
 */
class SmoothVerticalGridView(context: Context, attrs: AttributeSet?) : VerticalGridView(context, attrs)
