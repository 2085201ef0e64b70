// Stand-in for com.bosphere.fadingedgelayout.FadingEdgeLayout (the library is not served): a plain
// FrameLayout that takes the fade settings the app gives and draws no fade.
package com.bosphere.fadingedgelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FadingEdgeLayout extends FrameLayout {

    public FadingEdgeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFadeEdges(boolean top, boolean left, boolean bottom, boolean right) {
    }

    public void setFadeSizes(int top, int left, int bottom, int right) {
    }
}
