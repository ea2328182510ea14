// Stand-in for LibVLC (org.videolan.android:libvlc-all: a player with native code that cannot load
// here): the LibVLC members the app calls. The options are taken and not used.
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

public class LibVLC {
    private volatile boolean released = false;

    public LibVLC(Context context, List<String> options) {
    }

    public void release() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
