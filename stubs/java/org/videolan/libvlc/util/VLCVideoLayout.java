/*
 * Stand-in for libVLC's VLCVideoLayout (see ../LibVLC.java): the frame the player draws into;
 * here it stays empty.
 */
package org.videolan.libvlc.util;

import android.content.Context;
import android.widget.FrameLayout;

public class VLCVideoLayout extends FrameLayout {
    public VLCVideoLayout(Context context) {
        super(context);
    }
}
