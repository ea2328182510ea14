/*
 * Plays a video on a SurfaceTexture with LibVLC and exposes playback state to the UI as
 * StateFlows. setUrl must come first: setupPlayer copies that content URI into a cache file on the
 * IO dispatcher, creates LibVLC and a MediaPlayer, attaches the surface and calls playVideo.
 * Player events and a 500 ms polling loop update the running flag, position and duration.
 * EndReached goes through stop, which sets endReached so the next onPlayClick restarts the media
 * from the beginning. onCleared releases the player, LibVLC, the cache file and the surface.
 */
package br.com.branovia.itl.ui.view.videoPlayer

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.Log
import androidx.activity.ComponentActivity
import br.com.branovia.itl.ui.view.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer

@HiltViewModel
class VideoPlayerViewModel @Inject constructor(
    @ApplicationContext internal val context: Context,
) : BaseViewModel() {

    /**
     * Starts visible; showBottomBarTemporarily hides it again after DELAY_TO_HIDE_WIDGETS.
     */
    private val _bottomBarVisible = MutableStateFlow(true)
    val bottomBarVisible: StateFlow<Boolean> = _bottomBarVisible.asStateFlow()

    private val _videoName = MutableStateFlow("")
    val videoName: StateFlow<String> = _videoName.asStateFlow()

    private val _previewMode = MutableStateFlow(false)
    val previewMode: StateFlow<Boolean> = _previewMode.asStateFlow()

    /**
     * Player events set this to true on their first Buffering or TimeChanged report, and stop sets
     * it back to false.
     */
    internal val _isRunning = MutableStateFlow(false)
    val isRunning: StateFlow<Boolean> = _isRunning.asStateFlow()

    private val _currentPosition = MutableStateFlow(0f) // em segundos
    val currentPosition: StateFlow<Float> = _currentPosition.asStateFlow()

    // Duração total do vídeo em segundos
    private val _duration = MutableStateFlow(1f)
    /**
     * Holds 1 until updateProgress first reads the player's length, e.g. 90500 ms becomes 90.5.
     */
    val duration: StateFlow<Float> = _duration.asStateFlow()

    fun setPreviewMode(preview: Boolean) {
        _previewMode.value = preview
    }

    /**
     * Parent of every coroutine launched here, so cancelling it in onCleared also ends the
     * hide-bar timer and the progress loop.
     */
    private val job: CompletableJob = Job()
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)

    internal var mediaPlayer: MediaPlayer? = null
    internal lateinit var surfaceTexture: SurfaceTexture

    /**
     * Kept so that each new call cancels the pending hide and the 3 second count starts over.
     */
    private var hideBarJob: Job? = null

    /**
     * Setup is skipped only when isRunning is true and the existing player is either playing or
     * released.
     */
    fun setupPlayer(texture: SurfaceTexture, width: Int, height: Int) {
        // Recria o player, exceto se ele já estiver ativo e em execução
        if (mediaPlayer == null || (mediaPlayer?.isPlaying == false && mediaPlayer?.isReleased == false) || !isRunning.value) {
            // Stored so that resumePlayer can rebuild the player with the same surface and size.
            this.width = width
            this.height = height
            this.surfaceTexture = texture

            coroutineScope.launch {
                withContext(Dispatchers.IO) {
                    // Must run before playVideo, which reads outFile.
                    configTempFile()

                    // A new setup releases the player and LibVLC of the one before.
                    mediaPlayer?.release()
                    libVLC?.release()
                    val options = arrayListOf(":fullscreen", ":no-sout-audio")
                    libVLC = LibVLC(context, options)

                    // Cria o MediaPlayer a partir de libVLC
                    mediaPlayer = MediaPlayer(libVLC!!).apply {
                        setEventListener { event ->
                            Log.i(TAG, "event.type: ${event.type}")
                            when (event.type) {
                                // The isRunning guard makes only the switch to running show the
                                // bar, instead of restarting the timer on every event.
                                MediaPlayer.Event.Buffering -> {
                                    if (_isRunning.value.not()) {
                                        _isRunning.tryEmit(true)
                                        showBottomBarTemporarily()
                                    }
                                }
                                // Goes through stop so that endReached is set for the next
                                // onPlayClick.
                                MediaPlayer.Event.EndReached -> {
                                    this@VideoPlayerViewModel.stop()
                                }
                                MediaPlayer.Event.TimeChanged -> {
                                    if (_isRunning.value.not()) {
                                        _isRunning.tryEmit(true)
                                        showBottomBarTemporarily()
                                    }
                                    // Runs on each time report, alongside the 500 ms polling loop.
                                    updateProgress()
                                }
                                else -> {}
                            }
                        }
                    }

                    val vlcVideoOutput = mediaPlayer!!.vlcVout
                    vlcVideoOutput.setVideoSurface(surfaceTexture)
                    vlcVideoOutput.setWindowSize(width, height)
                    vlcVideoOutput.attachViews()

                    playVideo()
                }
            }
        }
    }

    /**
     * Toggles playback. After EndReached, isRunning is false and endReached is true, so a click
     * sets the media again with playVideo, then resumePlayer plays and restarts the progress loop.
     */
    fun onPlayClick() {
        _isRunning.value = !_isRunning.value
        if (_isRunning.value) {
            if (endReached) {
                endReached = false
                playVideo() // reinicia do zero
            }
            resumePlayer()
        } else {
            pausePlayer()
        }
    }

    fun showBottomBarTemporarily() {
        _bottomBarVisible.value = true
        hideBarJob?.cancel()
        // The new job replaces the old one, so only the latest timer hides the bar.
        hideBarJob = coroutineScope.launch {
            delay(DELAY_TO_HIDE_WIDGETS)
            _bottomBarVisible.value = false
        }
    }

    /**
     * The local Media reference is released once it is set on the player. If libVLC or outFile is
     * null, the !! throws and the catch below handles it.
     */
    fun playVideo() {
        try {
            val media = Media(libVLC!!, outFile!!.absolutePath)
            mediaPlayer?.setMedia(media)
            media.release()
            mediaPlayer?.play()
            startProgressUpdates() // <-- inicia o loop de progresso
        } catch (e: Exception) {
            e.printStackTrace()
            // Nothing plays: the play button shows again.
            _isRunning.value = false
        }
    }

    /**
     * Converts seconds to milliseconds, e.g. 12.5 becomes 12500.
     */
    fun seekTo(seconds: Float) {
        val ms = (seconds * 1000).toLong()
        mediaPlayer?.time = ms
        updateProgress() // atualiza imediatamente
    }

    /**
     * Does nothing without a player; otherwise converts length and time from milliseconds to
     * seconds.
     */
    fun updateProgress() {
        val player = mediaPlayer ?: return
        val total = player.length / 1000f
        _duration.value = total
        _currentPosition.value = player.time / 1000f
    }

    /**
     * Both buttons finish the activity, passing back its own intent with RESULT_CANCELED here and
     * RESULT_OK on confirm.
     */
    fun onButtonBackClick(activity: ComponentActivity) {
        activity.setResult(RESULT_CANCELED, activity.intent)
        activity.finish()
    }

    fun onButtonConfirmClick(activity: ComponentActivity) {
        activity.setResult(RESULT_OK, activity.intent)
        activity.finish()
    }

    override fun onCleared() {
        // Releases whatever was created, also before the player and LibVLC exist.
        if (job.isCancelled) return
        mediaPlayer?.release()
        libVLC?.release()
        job.cancel()
        outFile?.delete()
        if (this::surfaceTexture.isInitialized) surfaceTexture.release()
        super.onCleared()
    }

    /**
     * Copies only once: later setups find outFile set and reuse the same file in cacheDir. The !!
     * throws if the resolver returns no stream for the URL.
     */
    private fun configTempFile() {
        if (outFile == null) {
            val inputStream = context.contentResolver.openInputStream(Uri.parse(url))!!
            outFile = File(context.cacheDir, "temp_video.mp4")
            inputStream.use { input ->
                FileOutputStream(outFile!!).use { output ->
                    input.copyTo(output)
                }
            }
        }
    }

    private fun pausePlayer() {
        mediaPlayer?.pause()
        stopProgressUpdates()
    }

    /**
     * Rebuilds through setupPlayer when the player or LibVLC is missing or released; otherwise
     * resumes the existing player.
     */
    private fun resumePlayer() {
        if (mediaPlayer == null || libVLC == null || mediaPlayer?.isReleased == true || libVLC?.isReleased == true) {
            setupPlayer(surfaceTexture, width, height)
        } else {
            mediaPlayer?.play()
            startProgressUpdates()
        }
    }

    private var progressJob: Job? = null

    private fun startProgressUpdates() {
        progressJob?.cancel()
        // Cancels any earlier loop first, then polls every 500 ms. The loop ends on the first
        // check where the player is not playing.
        progressJob = coroutineScope.launch {
            while (mediaPlayer?.isPlaying == true) {
                updateProgress()
                delay(500)
            }
        }
    }

    private fun stopProgressUpdates() {
        progressJob?.cancel()
    }

    private var width = 0
    private var height = 0
    private var outFile: File? = null
    /**
     * Set by stop and cleared by onPlayClick before it replays.
     */
    private var endReached = false

    /**
     * Must be called before setupPlayer, because configTempFile parses this URL.
     */
    fun setUrl(url: String) { this.url = url }
    fun setVideoName(name: String?) {
        // A null name becomes an empty string.
        _videoName.value = name ?: ""
    }

    private var url = ""

    internal var libVLC: LibVLC? = null

    /**
     * Called on EndReached: it marks the end, clears isRunning and stops the polling loop.
     */
    internal fun stop() {
        mediaPlayer?.stop()
        endReached = true
        _isRunning.tryEmit(false)
        stopProgressUpdates()
    }

    /**
     * TAG labels the event logs; DELAY_TO_HIDE_WIDGETS is in milliseconds.
     */
    companion object {
        private const val TAG = "StreamPlayerViewModel"
        private const val DELAY_TO_HIDE_WIDGETS = 3_000L
    }
}
