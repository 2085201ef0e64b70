/*
 * Stand-in for libVLC's IMedia (see LibVLC.java): the constants the app reads.
 */
package org.videolan.libvlc.interfaces;

public interface IMedia {
    class State {
        public static final int Playing = 3;
        public static final int Paused = 4;
        public static final int Stopped = 5;
        public static final int Ended = 6;
        public static final int Error = 7;
    }

    class Slave {
        public static class Type {
            public static final int Subtitle = 0;
        }
    }
}
