/*
 * Stand-in for libVLC's MediaPlayer (see LibVLC.java). It plays nothing. The first play() of a
 * media reports Opening, then (on the main thread, as libVLC does) Playing, or EncounteredError
 * when the media cannot be read (HTTP status >= 400, no connection, missing file); later play()
 * calls report Playing, pause() Paused. The time is only what was set; the length is unknown (-1);
 * attached views get no picture. Subtitle slaves become
 * SPU tracks named "Track n" after a "Disable" track, as libVLC lists them; getSpuTrack() gives
 * the id last set.
 */
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.util.DisplayManager;
import org.videolan.libvlc.util.VLCVideoLayout;

/**
 * Keeps player state in plain fields that setMedia(), play() and pause() change and the getters
 * read back.
 */
public class MediaPlayer {

    public static class Event {
        public static final int Opening = 0x102;
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int EndReached = 0x109;
        public static final int EncounteredError = 0x10a;

        public final int type;

        public Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        public TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private final List<Uri> subtitles = new ArrayList<>();
    private EventListener listener;
    private Media media;
    private boolean opened;
    private boolean released;
    private int state = IMedia.State.Stopped;
    private long time;
    private int spuTrack = -1;

    /**
     * The LibVLC argument is ignored in this stub, whereas libVLC ties the player to that
     * instance.
     */
    public MediaPlayer(LibVLC libVLC) {
    }

    public void setMedia(Media media) {
        this.media = media;
        opened = false;
        subtitles.clear();
        time = 0;
        state = IMedia.State.Stopped;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public void play() {
        if (media == null) return;
        if (opened) {
            state = IMedia.State.Playing;
            post(Event.Playing);
            return;
        }
        opened = true;
        post(Event.Opening);
        final Media opening = media;
        new Thread(() -> {
            boolean readable = canRead(opening.uri);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (media != opening || released) return;
                state = readable ? IMedia.State.Playing : IMedia.State.Error;
                post(readable ? Event.Playing : Event.EncounteredError);
            });
        }).start();
    }

    private static boolean canRead(Uri uri) {
        if (!"http".equals(uri.getScheme()) && !"https".equals(uri.getScheme())) {
            return new File(uri.getPath()).exists();
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            try {
                return connection.getResponseCode() < 400;
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }

    public void pause() {
        state = IMedia.State.Paused;
        post(Event.Paused);
    }

    public long getTime() {
        return time;
    }

    /**
     * Only stores the value, unlike libVLC, which seeks the playing media to it.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public boolean isPlaying() {
        return state == IMedia.State.Playing;
    }

    public long getLength() {
        return -1;
    }

    public void attachViews(VLCVideoLayout surfaceFrame, DisplayManager dm, boolean subtitles, boolean textureView) {
    }

    public void detachViews() {
    }

    public int getPlayerState() {
        return state;
    }

    /**
     * The type and select arguments are ignored: each slave counts as a subtitle and none gets
     * selected, where libVLC uses type and select.
     */
    public boolean addSlave(int type, Uri uri, boolean select) {
        return subtitles.add(uri);
    }

    public TrackDescription[] getSpuTracks() {
        if (subtitles.isEmpty()) return null;
        TrackDescription[] tracks = new TrackDescription[subtitles.size() + 1];
        tracks[0] = new TrackDescription(-1, "Disable");
        for (int i = 1; i < tracks.length; i++) tracks[i] = new TrackDescription(i, "Track " + i);
        return tracks;
    }

    public int getSpuTrack() {
        return spuTrack;
    }

    public boolean setSpuTrack(int index) {
        spuTrack = index;
        return true;
    }

    public void release() {
        released = true;
        listener = null;
    }

    public boolean isReleased() {
        return released;
    }

    private void post(int type) {
        if (listener != null) listener.onEvent(new Event(type));
    }
}
