/*
 * Stand-in for libVLC's LibVLC (org.videolan.android:libvlc-all), whose native libraries do not
 * load on this JVM: only the members the app calls. It keeps the options and plays nothing.
 */
package org.videolan.libvlc;

import android.content.Context;
import java.util.List;

public class LibVLC {
    final List<String> options;

    public LibVLC(Context context, List<String> options) {
        this.options = options;
    }

    public void release() {
    }
}
