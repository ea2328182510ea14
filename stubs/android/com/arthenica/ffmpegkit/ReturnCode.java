// Stand-in for ffmpeg-kit's ReturnCode (com.arthenica:ffmpeg-kit, not served): ffmpeg's exit code.
package com.arthenica.ffmpegkit;

public class ReturnCode {
    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public boolean isValueSuccess() {
        return value == 0;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
