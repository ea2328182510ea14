// Stand-in for the phone's camera when recording video (on a device: the back camera with its
// torch, recording to an mp4). There is no camera here: nothing is shown on the preview, and a
// recording is a real mp4 lasting as many seconds as the recording did, made by Debian's ffmpeg
// from a test source (through the ffmpeg-kit stand-in).
package itlstub.camera

import com.arthenica.ffmpegkit.FFmpegKit
import java.io.File
import kotlin.math.max
import kotlin.math.roundToLong

class VideoCamera {
    var torch = false

    private var output: File? = null
    private var startedAt = 0L

    fun startRecording(output: File) {
        this.output = output
        startedAt = System.nanoTime()
    }

    /** Ends the recording and writes the mp4; false when it could not be written. */
    fun stopRecording(): Boolean {
        val file = output ?: return false
        output = null
        val seconds = max(1L, ((System.nanoTime() - startedAt) / 1e9).roundToLong())
        val session = FFmpegKit.execute(
            "-y -f lavfi -i testsrc=size=640x480:rate=30 -t $seconds -pix_fmt yuv420p '${file.absolutePath}'")
        return session.returnCode?.isValueSuccess == true
    }
}
