// Stand-in for LibVLC's MediaPlayer (org.videolan.android:libvlc-all, native code that cannot load
// here): the members the app calls. play() opens the media with Debian's ffprobe (/usr/bin/ffprobe):
// a location that cannot be opened (missing file, stream with nothing listening) reports
// EncounteredError; otherwise Buffering and Playing, then TimeChanged and PositionChanged as the
// time runs (real time), and EndReached at the length read from the file (a live stream has no
// length and runs until stop). Events are delivered on the main thread. No frames are drawn.
package org.videolan.libvlc;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

public class MediaPlayer {

    public static class Event {
        public static final int Buffering = 1;
        public static final int Playing = 2;
        public static final int TimeChanged = 3;
        public static final int PositionChanged = 4;
        public static final int EndReached = 5;
        public static final int EncounteredError = 6;

        public final int type;

        Event(int type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(Event event);
    }

    /** The video output: there is no video here, so the surface and size are taken and not used. */
    public static class VLCVout {
        public void setVideoSurface(SurfaceTexture surfaceTexture) {
        }

        public void setWindowSize(int width, int height) {
        }

        public void attachViews() {
        }
    }

    private static final long TICK_MS = 250;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final VLCVout vlcVout = new VLCVout();
    private volatile EventListener listener;
    private Media media;
    private Thread session;
    private boolean playing = false;
    private volatile boolean released = false;
    private long time = 0;
    private long length = 0;

    public MediaPlayer(LibVLC libVLC) {
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public VLCVout getVLCVout() {
        return vlcVout;
    }

    public synchronized void setMedia(Media media) {
        stop();
        this.media = media;
    }

    public synchronized Media getMedia() {
        return media;
    }

    /** Opens the media on first play (or after stop/end); after pause it goes on from the same time. */
    public synchronized void play() {
        if (released || media == null) return;
        if (session != null) {
            playing = true;
            return;
        }
        time = 0;
        String location = media.location;
        Thread thread = new Thread(() -> run(location), "libvlc-stand-in");
        thread.setDaemon(true);
        session = thread;
        thread.start();
    }

    public synchronized void pause() {
        playing = false;
    }

    public synchronized void stop() {
        session = null;
        playing = false;
        time = 0;
    }

    public void release() {
        stop();
        released = true;
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public boolean isReleased() {
        return released;
    }

    public synchronized long getTime() {
        return time;
    }

    public synchronized void setTime(long time) {
        this.time = time;
    }

    public synchronized long getLength() {
        return length;
    }

    private void run(String location) {
        Thread self = Thread.currentThread();
        Long probed = probeLength(location);
        synchronized (this) {
            if (session != self) return;
            if (probed == null) {
                session = null;
                post(Event.EncounteredError);
                return;
            }
            length = probed;
            playing = true;
        }
        post(Event.Buffering);
        post(Event.Playing);
        long last = System.nanoTime();
        while (true) {
            try {
                Thread.sleep(TICK_MS);
            } catch (InterruptedException e) {
                return;
            }
            boolean tick;
            synchronized (this) {
                if (session != self) return;
                long now = System.nanoTime();
                if (playing) time += (now - last) / 1_000_000;
                last = now;
                if (length > 0 && time >= length) {
                    time = length;
                    playing = false;
                    session = null;
                    post(Event.EndReached);
                    return;
                }
                tick = playing;
            }
            if (tick) {
                post(Event.TimeChanged);
                post(Event.PositionChanged);
            }
        }
    }

    private void post(int type) {
        mainHandler.post(() -> {
            EventListener current = listener;
            if (current != null && !released) current.onEvent(new Event(type));
        });
    }

    /** Length in ms (0 for a live stream), or null when ffprobe cannot open the location. */
    private static Long probeLength(String location) {
        try {
            Process process = new ProcessBuilder("/usr/bin/ffprobe", "-v", "error", "-show_entries",
                    "format=duration", "-of", "default=noprint_wrappers=1:nokey=1", location)
                    .redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")))
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            if (!process.waitFor(20, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                return null;
            }
            if (process.exitValue() != 0) return null;
            String output;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                output = reader.readLine();
            }
            try {
                return (long) (Double.parseDouble(output.trim()) * 1000);
            } catch (RuntimeException e) {
                return 0L;
            }
        } catch (Exception e) {
            return null;
        }
    }
}
