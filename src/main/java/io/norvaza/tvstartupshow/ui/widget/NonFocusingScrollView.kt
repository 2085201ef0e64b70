package io.norvaza.tvstartupshow.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * A scroll view that does not scroll by itself when a child takes focus; its owner scrolls it.
 */
class NonFocusingScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs) {

    override fun computeScrollDeltaToGetChildRectOnScreen(rect: Rect?) = 0
}
