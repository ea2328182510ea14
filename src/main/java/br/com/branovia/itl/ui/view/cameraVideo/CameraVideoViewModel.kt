/*
 * Runs the video capture screen. Grid, torch, timer, countdown and elapsed-time text live in
 * StateFlows that the screen collects, while onStartRecordingClick turns taps into a countdown, a
 * recording and a stop. setBundle and openCamera must run before the first tap; setSoundPool only
 * adds the tick. recordingJob and recordedSeconds link the countdown, the one-second loop and a
 * manual stop. stopRecording is the only path that saves the file and finishes the activity.
 */
package br.com.branovia.itl.ui.view.cameraVideo

import android.app.Activity
import android.content.Context
import android.media.SoundPool

import br.com.branovia.itl.R
import br.com.branovia.itl.di.enum_.camera.CameraTimerEnum
import br.com.branovia.itl.ui.view.base.BaseViewModel
import br.com.branovia.itl.ui.view.cameraVideo.components.CameraGLSurfaceView
import br.com.branovia.itl.utils.DateTimeUtil

import dagger.hilt.android.lifecycle.HiltViewModel

import itlstub.camera.VideoCamera

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

/**
 * Records one video into filesDir/temp.mp4, between timeMin and timeMax seconds. The screen ends
 * with RESULT_OK once the file is written, or with 3 when it could not be.
 */
@HiltViewModel
class CameraVideoViewModel @Inject constructor() : BaseViewModel(null) {

    private val _videoName = MutableStateFlow("")
    val videoName = _videoName.asStateFlow()
    var timeMin = 0
        private set
    private var timeMax = 60

    private val _recordingTimeText = MutableStateFlow("")
    val recordingTimeText: StateFlow<String> = _recordingTimeText.asStateFlow()
    private val _gridEnabled = MutableStateFlow(false)
    val gridEnabled = _gridEnabled.asStateFlow()
    private val _timerSelected = MutableStateFlow(CameraTimerEnum.OFF)
    val timerSelected = _timerSelected.asStateFlow()
    private val _countdown = MutableStateFlow(0)
    val countdown = _countdown.asStateFlow()
    private val _isRecording = MutableStateFlow(false)
    val isRecording = _isRecording.asStateFlow()
    private val _torchEnabled = MutableStateFlow(false)
    val torchEnabled = _torchEnabled.asStateFlow()

    lateinit var cameraGLSurfaceView: CameraGLSurfaceView
    private var camera: VideoCamera? = null
    private var recordingJob: Job? = null
    private var recordedSeconds = 0

    private var soundPool: SoundPool? = null
    private var timerSoundId: Int = 0

    /**
     * A null name becomes an empty string. For example, with min 5 and max 30, a stop tap at
     * second 3 is ignored, one at second 5 stops, and with no tap the loop stops after its 30th
     * tick. With max 0 it stops right after starting.
     */
    fun setBundle(name: String?, id: Int, min: Int, max: Int) {
        _videoName.value = name ?: ""
        timeMin = min
        timeMax = max
    }

    /**
     * The pool keeps one stream, so each tick cuts off the previous one. load is asynchronous, so
     * a tick played before loading ends may be silent.
     */
    fun setSoundPool(context: Context) {
        soundPool = SoundPool.Builder()
            .setMaxStreams(1)
            .build().apply {
                timerSoundId = load(context, R.raw.tick, 1)
            }
    }

    fun openCamera(activity: Activity) {
        // Carries over a torch choice made before the camera existed.
        camera = VideoCamera().apply { torch = _torchEnabled.value }
    }

    fun onGridClick() {
        _gridEnabled.value = !_gridEnabled.value
    }

    fun onTimerSelectedChanged(timer: CameraTimerEnum) {
        _timerSelected.value = timer
    }

    fun onTorchClick() {
        _torchEnabled.value = !_torchEnabled.value
        // With no camera yet, only the flow flips, and openCamera applies it later.
        camera?.torch = _torchEnabled.value
    }

    /**
     * Starts the recording (after the timer, if one is chosen) or stops it. A stop before timeMin
     * is ignored; at timeMax the recording stops by itself.
     */
    fun onStartRecordingClick(context: Activity) {
        val camera = camera ?: return
        // loading stays on while stopRecording saves the file, so taps during the save do nothing.
        if (loading.value) return
        if (_isRecording.value) {
            if (recordedSeconds < timeMin) return
            // Cancelling first ends the one-second loop, so the loop cannot reach its own
            // stopRecording call.
            recordingJob?.cancel()
            stopRecording(context, camera)
            return
        }
        // The timer is still counting down
        if (recordingJob?.isActive == true) return

        recordingJob = launchNetworkBloc {
            val time = when (_timerSelected.value) {
                CameraTimerEnum.THREE_SECONDS -> 3
                CameraTimerEnum.TEN_SECONDS -> 10
                else -> 0
            }
            // With THREE_SECONDS this plays a tick and shows countdown 3, 2, 1, one second apart,
            // then 0. With OFF the loop is skipped.
            for (i in time downTo 1) {
                soundPool?.play(timerSoundId, 1f, 1f, 0, 0, 1f)
                _countdown.value = i
                delay(1000)
            }
            _countdown.value = 0

            camera.startRecording(File(context.filesDir, "temp.mp4"))
            recordedSeconds = 0
            _recordingTimeText.value = DateTimeUtil.formatSeconds(0)
            // isRecording turns true only after startRecording returns, so taps during the
            // countdown or camera start hit the isActive check, not the stop path.
            _isRecording.value = true
            // Elapsed time is counted by delays, not measured, so timeMax 60 means 60 ticks of
            // about a second each.
            while (recordedSeconds < timeMax) {
                delay(1000)
                recordedSeconds++
                _recordingTimeText.value = DateTimeUtil.formatSeconds(recordedSeconds)
            }
            stopRecording(context, camera)
        }
    }

    private fun stopRecording(activity: Activity, camera: VideoCamera) {
        // Whichever of a manual stop or the end of the loop gets here first runs the save, and the
        // other returns.
        if (!_isRecording.compareAndSet(true, false)) return
        startLoader()
        launchNetworkBloc {
            val result = if (camera.stopRecording()) Activity.RESULT_OK else 3
            stopLoader()
            withContext(Dispatchers.Main) {
                activity.setResult(result)
                activity.finish()
            }
        }
    }

    override fun onCleared() {
        // Frees the loaded tick; with soundPool set to null, any later play is a no-op.
        soundPool?.release()
        soundPool = null
        super.onCleared()
    }
}
