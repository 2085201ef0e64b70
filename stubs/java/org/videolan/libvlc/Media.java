/*
 * Stand-in for libVLC's Media (see LibVLC.java): a media location, nothing is opened.
 */
package org.videolan.libvlc;

import android.net.Uri;
import org.videolan.libvlc.interfaces.IMedia;

public class Media implements IMedia {
    final Uri uri;

    public Media(LibVLC libVLC, Uri uri) {
        this.uri = uri;
    }

    public Media(LibVLC libVLC, String path) {
        this(libVLC, Uri.fromFile(new java.io.File(path)));
    }

    public void release() {
    }
}
