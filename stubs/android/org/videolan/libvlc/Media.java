// Stand-in for LibVLC's Media (org.videolan.android:libvlc-all, native code that cannot load here):
// the location of a file or stream that MediaPlayer opens.
package org.videolan.libvlc;

import android.net.Uri;

public class Media {
    final String location;

    public Media(LibVLC libVLC, String path) {
        location = path;
    }

    /** A file:// uri is opened by its path, any other (rtsp://, http://...) as it is. */
    public Media(LibVLC libVLC, Uri uri) {
        location = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    /** The player keeps the location it was given, so releasing here changes nothing for it. */
    public void release() {
    }
}
