// Stand-in for ffmpeg-kit's FFmpegSession (com.arthenica:ffmpeg-kit, not served): the command's
// return code, or the stack trace when ffmpeg could not be run.
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    volatile ReturnCode returnCode;
    volatile String failStackTrace;

    /** Null while the command runs or when ffmpeg could not be started. */
    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }
}
