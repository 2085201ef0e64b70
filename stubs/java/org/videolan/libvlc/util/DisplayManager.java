/*
 * Stand-in for libVLC's DisplayManager (see ../LibVLC.java): only named by MediaPlayer.attachViews.
 */
package org.videolan.libvlc.util;

public class DisplayManager {
}
