/*
 * Plays a network stream through LibVLC onto a TextureView's SurfaceTexture and captures the
 * current frame as a JPEG that is handed back to the calling activity. setUrl and setFotoId should
 * be called before setupPlayer and capture, because playVideo parses the stored url and
 * saveBitmapToFile names its file from fotoId. setupPlayer builds LibVLC and a MediaPlayer on the
 * IO dispatcher, maps player events to loader, error and running state, then starts playback.
 * stopPlayer releases the native objects and cancels the shared job, so later launches on
 * coroutineScope start already cancelled.
 */
package br.com.branovia.itl.ui.view.streamPlayer

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.Log
import android.view.TextureView

import androidx.activity.ComponentActivity

import br.com.branovia.itl.ui.view.base.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.io.FileOutputStream

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

@HiltViewModel
class StreamPlayerViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
) : BaseViewModel() {
    companion object {
        private const val TAG = "StreamPlayerViewModel"
    }

    /**
     * Cancelling this job in stopPlayer cancels every coroutine in coroutineScope, and its
     * cancelled state is what stopPlayer checks to run its release steps only once.
     */
    private val job = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    private var url = ""

    private var _fotoName = MutableStateFlow("")
    val fotoName: StateFlow<String> = _fotoName.asStateFlow()

    private var fotoId = 0

    private val _dialogErrorOpenned = MutableStateFlow(false)
    val dialogErrorOpenned: StateFlow<Boolean> = _dialogErrorOpenned.asStateFlow()

    var libVLC: LibVLC? = null
    var mediaPlayer: MediaPlayer? = null

    /**
     * Set true on Buffering and false on EndReached; setupPlayer only skips a new setup while this
     * is true.
     */
    var isRunning: Boolean = false

    fun setFotoName(fotoName: String?) {
        // A null name is stored as an empty string; tryEmit on a MutableStateFlow always succeeds.
        _fotoName.tryEmit(fotoName?: "")
    }

    fun setupPlayer(
        surfaceTexture: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        // Setup is skipped only when the player is playing or released and isRunning is true;
        // after an error the player is neither, so a new call rebuilds everything.
        if(mediaPlayer?.isPlaying == true || mediaPlayer?.isReleased == true) {
            if(isRunning) {
                return
            }
        }

        coroutineScope.launch {
            withContext(Dispatchers.IO) {
                val args = ArrayList<String>()
                args.apply {
                    add("-vvv")
                    add(":fullscreen")
                    add(":timeout=60")
                    add(":rtsp-timeout=60")
                    add(":no-sout-audio")
                    add(":sout-transcode-quality=5")
                }

                // A new setup releases the player and LibVLC of the one before.
                mediaPlayer?.release()
                libVLC?.release()
                libVLC = LibVLC(context, args)
                mediaPlayer = MediaPlayer(libVLC)

                val viewModel = this@StreamPlayerViewModel

                // EndReached stops and releases the player and the surface, then stopPlayer
                // releases and cancels the rest; PositionChanged means frames are advancing, so
                // the loader is hidden.
                mediaPlayer?.setEventListener { event ->
                    Log.i(TAG, "event.type: ${event.type}" )
                    when (event.type) {
                        MediaPlayer.Event.EndReached -> {
                            mediaPlayer?.stop()
                            mediaPlayer?.release()
                            surfaceTexture.release()
                            viewModel.isRunning = false
                            viewModel.stopPlayer()
                        }
                        MediaPlayer.Event.EncounteredError -> {
                            viewModel.errorPlayer()
                        }
                        MediaPlayer.Event.Buffering -> {
                            viewModel.isRunning = true
                        }
                        MediaPlayer.Event.PositionChanged -> {
                            viewModel.stopLoader()
                        }
                    }
                }

                mediaPlayer!!.apply {
                    // The surface and window size are given to the video output before attachViews
                    // so rendering targets the TextureView at its current size.
                    vlcVout.apply {
                        setVideoSurface(surfaceTexture)
                        setWindowSize(
                            width,
                            height
                        )
                        attachViews()
                    }
                }

                playVideo()
            }
        }

    }

    fun errorPlayer() {
        stopLoader()
        _dialogErrorOpenned.tryEmit(true)
    }

    fun playVideo() {
        // Clearing the flag lets a retry through playVideo close the error dialog before playback
        // restarts.
        if (_dialogErrorOpenned.value) {
            _dialogErrorOpenned.value = false
        }
        val rtspUri = Uri.parse(url)

        val media = Media(libVLC, rtspUri)

        mediaPlayer?.media = media

        media.release()
        startLoader()
        mediaPlayer?.play()
    }

    fun stopPlayer() {
        try {
            if(job.isCancelled) return
            mediaPlayer?.stop()
            mediaPlayer?.release()
            libVLC?.release()
            job.cancel()
        } catch (e: Exception) {
            Log.e(TAG, "stopPlayer: ", e )
        }
    }

    override fun onCleared() {
        stopPlayer()
        super.onCleared()
    }

    fun onButtonCaptureClick(activity: ComponentActivity, textureView: TextureView) {
        // The player is stopped before the frame is read, so the bitmap holds the last frame
        // rendered.
        stopPlayer()
        val bitmap = textureView.bitmap
        // If the TextureView has no bitmap yet, the non-null assertion throws.
        val uri = saveBitmapToFile(bitmap!!)
        activity.intent.putExtra("uri", uri)
        activity.setResult(Activity.RESULT_OK, activity.intent)
        activity.finish()
        return
    }

    private fun saveBitmapToFile(bitmap: Bitmap): Uri {

        // For fotoId 7 the file is "7_temp.jpg" in the app's files directory, overwritten by each
        // capture with the same id.
        val file = File(context.filesDir, "${fotoId}_temp.jpg")

        val outputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        outputStream.flush()
        outputStream.close()

        // The bitmap is recycled after compression and cannot be used again.
        bitmap.recycle()

        return Uri.fromFile(file)
    }

    fun onButtonBackClick(activity: ComponentActivity) {
        // Result code 2 lets the caller tell a back press apart from a capture, which returns
        // RESULT_OK.
        activity.setResult(2, activity.intent)
        activity.finish()
        return
    }

    fun setFotoId(fotoId: Int) {
        this.fotoId = fotoId
    }

    fun setUrl(url: String) {
        this.url = url
    }
}
