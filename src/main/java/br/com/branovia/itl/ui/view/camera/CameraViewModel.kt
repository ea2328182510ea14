/*
 * Keeps a camera screen's state as read-only StateFlows for the UI, and drives the CameraX Camera,
 * ImageCapture and PreviewView that the screen hands in through the set methods. setBundle parses
 * a JSON list of photo entries and picks a current position. Each capture saves a file named after
 * the current entry and marks it, then either moves to the next entry or ends the activity,
 * returning the whole list as JSON. setBundle must run before any capture, standard or next call,
 * and setImageCapture before capture or torch. Voice commands, a repeating center autofocus and a
 * timer countdown with sounds start captures or feed the UI; onDestroy tears them down.
 */
package br.com.branovia.itl.ui.view.camera

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.SoundPool
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer

import androidx.activity.ComponentActivity
import androidx.camera.core.Camera
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.view.PreviewView
import androidx.compose.ui.geometry.Offset
import androidx.core.content.ContextCompat

import br.com.branovia.itl.R
import br.com.branovia.itl.di.enum_.camera.CameraFlashEnum
import br.com.branovia.itl.di.enum_.camera.CameraTimerEnum
import br.com.branovia.itl.ui.view.base.BaseViewModel
import br.com.branovia.itl.utils.camera.ContinuosModeObject

import com.google.gson.Gson

import dagger.hilt.android.lifecycle.HiltViewModel

import java.io.File

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class CameraViewModel @Inject constructor() : BaseViewModel(null) {

    /**
     * Main-looper handler for the delayed work here: hiding the touch effect and repeating
     * autofocus. onDestroy clears all of its pending posts.
     */
    val handler = Handler(Looper.getMainLooper())

    private val _imageUri = MutableStateFlow<Uri?>(null)

    private val _cameraState = MutableStateFlow<Camera?>(null)

    val cameraState = _cameraState.asStateFlow()
    private val _preview = MutableStateFlow<PreviewView?>(null)
    val preview = _preview.asStateFlow()
    private val _imageCapture = MutableStateFlow<ImageCapture?>(null)
    val imageCapture = _imageCapture.asStateFlow()
    private val _flashSelected = MutableStateFlow(CameraFlashEnum.OFF)
    val flashSelected = _flashSelected.asStateFlow()
    private val _torchEnabled = MutableStateFlow(false)
    val torchEnabled = _torchEnabled.asStateFlow()
    private val _timerSelected = MutableStateFlow(CameraTimerEnum.OFF)
    val timerSelected = _timerSelected.asStateFlow()
    private val _gridEnabled = MutableStateFlow(false)
    val gridEnabled = _gridEnabled.asStateFlow()
    private val _voiceEnabled = MutableStateFlow(false)
    val voiceEnabled = _voiceEnabled.asStateFlow()
    private val _autoFocus = MutableStateFlow(false)
    val autoFocus = _autoFocus.asStateFlow()
    private val _exposureEnabled = MutableStateFlow(false)
    val exposureEnabled = _exposureEnabled.asStateFlow()
    /**
     * Starting zoom bounds of 1 to 10 stay in place until setZoomRange stores the range the screen
     * reads from the camera.
     */
    private val _minZoom = MutableStateFlow(1f)
    private val _maxZoom = MutableStateFlow(10f)

    val minZoom = _minZoom.asStateFlow()
    val maxZoom = _maxZoom.asStateFlow()

    private val _zoomRatio = MutableStateFlow(1f)
    val zoomRatio = _zoomRatio.asStateFlow()
    private val _exposureCompensation = MutableStateFlow(0f)
    val exposureCompensation = _exposureCompensation.asStateFlow()
    private val _countdown = MutableStateFlow(0)
    val countdown = _countdown.asStateFlow()
    private val _touchPosition = MutableStateFlow<Offset?>(null)
    val touchPosition = _touchPosition.asStateFlow()

    private val _showEffect = MutableStateFlow(false)
    val showEffect = _showEffect.asStateFlow()

    private val _isLast = MutableStateFlow(false)
    val isLast = _isLast.asStateFlow()

    private val _fotoName = MutableStateFlow("")
    val fotoName = _fotoName.asStateFlow()

    private val _continuosMode = MutableStateFlow(false)
    val continuosMode = _continuosMode.asStateFlow()

    private val _continuosModeObject = MutableStateFlow<ContinuosModeObject?>(null)
    val continuosModeObject = _continuosModeObject.asStateFlow()

    /**
     * Filled only by setBundle; reading it earlier throws UninitializedPropertyAccessException,
     * which covers captureImage, onStandardClick, onNextClick and finishWithResult.
     */
    private lateinit var continuosModeObjectList : List<ContinuosModeObject>
    /**
     * Index into continuosModeObjectList of the entry being photographed; file names, isLast and
     * the returned flags all follow it.
     */
    private var currentPosition = 0

    var continuosModeEnabled = false
        private set

    /**
     * Finds the entry whose id equals fotoId and publishes its name, its last-of-list flag and the
     * entry itself. With three entries and fotoId matching the second, position is 1 and isLast is
     * false. If no id matches, indexOfFirst gives -1 and the list read throws
     * IndexOutOfBoundsException.
     */
    fun setBundle(fotoId: Int, jsonFotos : String, continuosModeEnabled: Boolean){
        this.continuosModeEnabled = continuosModeEnabled
        this.continuosModeObjectList = ContinuosModeObject.fromJson(jsonFotos)
        this.currentPosition = continuosModeObjectList.indexOfFirst { it.id == fotoId }
        _fotoName.tryEmit(continuosModeObjectList[currentPosition].name)
        _isLast.tryEmit(currentPosition == continuosModeObjectList.size - 1)
        _continuosModeObject.tryEmit(continuosModeObjectList[currentPosition])
    }

    fun onZoomChanged(zoom: Float){
        _zoomRatio.value = zoom
    }

    fun setZoomRange(min : Float, max : Float){
        _minZoom.value = min
        _maxZoom.value = max
    }

    fun setImageCapture(imageCapture: ImageCapture){
        _imageCapture.tryEmit(imageCapture)
    }

    fun setCamera(camera: Camera?){
        _cameraState.value = camera
    }

    /**
     * Stays null until setSoundPool runs, so the play calls made before then do nothing through
     * the safe call.
     */
    private var soundPool: SoundPool? = null
    private var captureSoundId: Int = 0
    private var timerSoundId: Int = 0

    /**
     * With one stream, SoundPool can stop a sound still playing when the next one starts, such as
     * the last timer tick when the shutter plays. Both sounds share priority 1.
     */
    fun setSoundPool(context: Context){
        soundPool = SoundPool.Builder()
            .setMaxStreams(1)
            .build().apply {
                captureSoundId = load(context, R.raw.camera_shutter, 1)
                timerSoundId = load(context, R.raw.tick, 1)
            }
    }

    fun setPreview(preview: PreviewView){
        _preview.tryEmit(preview)
    }

    fun onTimerSelectedChanged(timer: CameraTimerEnum){
        _timerSelected.value = timer
    }

    fun onFlashSelectedChanged(flash: CameraFlashEnum){
        _flashSelected.value = flash
    }

    /**
     * A non-null offset shows the tap effect and posts a hide 500 ms later. Each tap posts its own
     * hide, and a null offset only clears the position.
     */
    fun setTouchPosition(offset: Offset?) {
        _touchPosition.value = offset
        if(offset != null){
            _showEffect.value = true
            handler.postDelayed({ _showEffect.value = false }, 500)
        }
    }

    /**
     * The index goes to the camera and into the state only when a camera is set. With no camera,
     * neither changes and the UI keeps the old value.
     */
    fun onExposureCompensationChanged(i: Int) {
        cameraState.value?.cameraControl?.apply {
            setExposureCompensationIndex(i)
            _exposureCompensation.value = i.toFloat()
        }
    }

    fun onGridClick(){
        _gridEnabled.value = !_gridEnabled.value
    }

    /**
     * Marks the current entry as standard and sets the flag returned by finishWithResult. It then
     * moves to the next entry, or ends the activity with RESULT_OK when this is the last one.
     */
    fun onStandardClick(context: Context){

        continuosModeObjectList[currentPosition].standardUsed = true
        continuosModeUsed = true

        if(!_isLast.value) {
            onNextClick()
        }
        else {
            finishWithResult(context, Activity.RESULT_OK)
        }
    }

    /**
     * Advances with no bound check, relying on callers to call it only while isLast is false. With
     * three entries, going from position 1 to 2 makes isLast true.
     */
    fun onNextClick(){
        currentPosition++
        _fotoName.tryEmit(continuosModeObjectList[currentPosition].name)
        _isLast.tryEmit(currentPosition == continuosModeObjectList.size - 1)
        _continuosModeObject.tryEmit(continuosModeObjectList[currentPosition])
    }

    fun onContinuosModeClick(){
        _continuosMode.value = !_continuosMode.value
    }

    /**
     * The toggled flag picks the action, so each call alternates between starting recognition and
     * tearing it down.
     */
    fun onVoiceClick(activity : Activity){
        _voiceEnabled.value = !_voiceEnabled.value
        if(_voiceEnabled.value) {
            enableVoice(activity)
        }
        else {
            disableVoice()
        }
    }

    fun onFocusClick(context : Context){
        _autoFocus.value = !_autoFocus.value
        // Turning focus off also cancels any metering that is running. Each turn on starts a new
        // loop; the re-run of an earlier one stops at its next check.
        if(autoFocus.value) {
            // enableAutoFocus captures this counter, so any loop started before this turn-on sees
            // a different value and stops.
            autoFocusRun++
            enableAutoFocus(context)
        } else {
            cameraState.value?.cameraControl?.cancelFocusAndMetering()
        }
    }

    fun onExposureClick(){
        _exposureEnabled.value = !_exposureEnabled.value
    }

    /**
     * The torch is switched through the camera bound to the ImageCapture. While it is on,
     * captureImage leaves the flash mode as it was.
     */
    fun onTorchClick(){
        _torchEnabled.value = !_torchEnabled.value
        imageCapture.value!!.camera?.cameraControl?.enableTorch(_torchEnabled.value)
        if(_torchEnabled.value){
            imageCapture.value!!.flashMode
        }
    }

    /**
     * Creates the recognizer and its Brazilian Portuguese free-form intent only once, then starts
     * listening. Errors and results without a keyword both restart listening, so recognition keeps
     * going until a keyword triggers a capture or disableVoice runs. The context must be an
     * Activity, because onResults casts it for captureImage.
     */
    fun enableVoice(context: Context) {
        if(speechRecognizer == null){
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(context)
            speechRecognizerIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
                putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                )
                putExtra(RecognizerIntent.EXTRA_LANGUAGE, "pt-BR")
            }

            speechRecognizer?.setRecognitionListener(object: RecognitionListener {
                override fun onReadyForSpeech(params: Bundle?) {
                    // código para ser executado quando o reconhecimento está pronto
                }
                override fun onBeginningOfSpeech() {
                    // código para ser executado quando o reconhecimento de fala começa
                }
                override fun onRmsChanged(rmsdB: Float) {
                    // código para ser executado quando a entrada de fala muda de volume
                }
                override fun onBufferReceived(buffer: ByteArray?) {
                    // código para ser executado quando um buffer de áudio é recebido
                }
                override fun onEndOfSpeech() {
                    // código para ser executado quando o reconhecimento de fala termina
                }
                override fun onError(error: Int) {
                    // código para ser executado quando ocorre um erro no reconhecimento de fala
                    speechRecognizer?.stopListening()
                    speechRecognizer?.startListening(speechRecognizerIntent)
                }
                override fun onResults(results: Bundle?) {
                    val matches = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)
                    if (matches != null) {
                        for(match in matches){
                            // Matching is by lowercase substring, so any phrase containing "bate"
                            // also covers "bater". The first matching alternative captures, then
                            // destroys the recognizer, which resets the voice flag.
                            if(match.lowercase().contains("foto") || match.lowercase()
                                    .contains("bater") || match.lowercase().contains("bate") || match.lowercase().contains("captura") || match.lowercase().contains("capturar")
                            ){
                                captureImage(context as Activity)
                                disableVoice()
                                return
                            }
                        }
                    }
                    speechRecognizer?.startListening(speechRecognizerIntent)
                }
                override fun onPartialResults(partialResults: Bundle?) {
                    // código para ser executado quando o reconhecimento de fala retorna parcialmente
                }
                override fun onEvent(eventType: Int, params: Bundle?) {
                }
            })
        }
        speechRecognizer?.startListening(speechRecognizerIntent)
    }

    /**
     * Clears the flag for the UI and destroys the recognizer. Setting it to null makes the next
     * enableVoice build a fresh recognizer and listener.
     */
    fun disableVoice(){
        _voiceEnabled.tryEmit(false)
        speechRecognizer?.stopListening()
        speechRecognizer?.cancel()
        speechRecognizer?.destroy()
        speechRecognizer = null
    }

    /**
     * Blocks a second capture while one is in progress. It is set inside the coroutine and cleared
     * only when the image is saved.
     */
    private var isCapturing = false
    /**
     * Goes back to the caller as the "extra_continuos_mode_used" extra; it is set by
     * onStandardClick or by a save made in continuous mode.
     */
    var continuosModeUsed = false
        private set
    private var speechRecognizer: SpeechRecognizer? = null
    private var speechRecognizerIntent: Intent? = null

    fun captureImage(activity: Activity){
        if(isCapturing) {
            return
        }
        launchNetworkBloc {
            isCapturing = true
            val folder = activity.filesDir
            // The file is named from the current entry's id, so capturing the same entry again
            // writes over its earlier file.
            val file = File(folder, "${continuosModeObjectList[currentPosition].id}_temp.jpg")

            val outputOptions = ImageCapture.OutputFileOptions.Builder(
                file
            )
                .build()
            val imageCapture = _imageCapture.value!!
            // While the torch is on, the flash mode is not changed, so the torch alone lights the
            // shot.
            if(!_torchEnabled.value) {
                // Configurar o flash com base na seleção atual
                when (_flashSelected.value) {
                    CameraFlashEnum.ON -> {
                        imageCapture.setFlashMode(ImageCapture.FLASH_MODE_ON)
                    }

                    CameraFlashEnum.OFF -> {
                        imageCapture.setFlashMode(ImageCapture.FLASH_MODE_OFF)
                    }

                    CameraFlashEnum.AUTOMATIC -> {
                        imageCapture.setFlashMode(ImageCapture.FLASH_MODE_AUTO)
                    }

                    else -> {}
                }
            }

            // Runs the countdown before the shutter. THREE_SECONDS plays a tick and shows 3, 2 and
            // 1 one second apart, then resets to 0, which adds about three seconds.
            if(_timerSelected.value != CameraTimerEnum.OFF){
                val time = when(_timerSelected.value){
                    CameraTimerEnum.THREE_SECONDS -> 3
                    CameraTimerEnum.TEN_SECONDS -> 10
                    else -> 0
                }
                for (i in time downTo 1) {
                    soundPool?.play(timerSoundId, 1f, 1f, 0, 0, 1f)
                    _countdown.value = i
                    delay(1000)
                }
                _countdown.value = 0
            }
            // Reproduzir som
            soundPool?.play(captureSoundId, 1f, 1f, 0, 0, 1f)


            // The catch only sees exceptions thrown while takePicture is being called. Failures
            // during the capture itself arrive in onError, which cancels and finishes without
            // returning the list.
            try {
                imageCapture.takePicture(
                    outputOptions,
                    activity.mainExecutor,
                    object : ImageCapture.OnImageSavedCallback {
                        // Runs on the activity's main executor. It records the saved path and the
                        // captured flag on the entry. In continuous mode it moves to the next
                        // entry, or finishes on the last; otherwise one photo ends the screen.
                        override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                            isCapturing = false
                            continuosModeObjectList[currentPosition].caminhoFoto = file.absolutePath
                            continuosModeObjectList[currentPosition].captured = true
                            if(continuosMode.value) {
                                continuosModeUsed = true
                                if(isLast.value) {
                                    finishWithResult(activity, Activity.RESULT_OK)
                                } else {
                                    onNextClick()
                                }
                            } else{
                                finishWithResult(activity, Activity.RESULT_OK)
                            }
                        }

                        override fun onError(exception: ImageCaptureException) {
                            exception.printStackTrace()
                            activity.setResult(Activity.RESULT_CANCELED)
                            activity.finish()
                        }
                    })
            }
            catch (e : Exception){
                e.printStackTrace()
            }
        }

    }

    /**
     * Only a ComponentActivity gets a result. The whole list, with each entry's paths and flags,
     * is serialized with Gson into the activity's own intent along with the used flag, and that
     * intent becomes the result. Any other context does nothing.
     */
    fun finishWithResult(context: Context, result: Int) {
        if(context is ComponentActivity) {
            context.intent.putExtra("extra_json", Gson().toJson(continuosModeObjectList))
            context.intent.putExtra("extra_continuos_mode_used", continuosModeUsed)
            context.setResult(result, context.intent)
            context.finish()
        }
    }

    private var autoFocusRun = 0

    /**
     * Meters the preview's center for focus, exposure and white balance, then reruns itself four
     * seconds after each attempt completes. For example, a 1080 by 1920 preview gives a point at
     * 540, 960. It returns early when there is no preview, and does nothing when there is no
     * camera.
     */
    fun enableAutoFocus(context : Context) {
        val focusPreview  = preview.value ?: return
        val run = autoFocusRun

        cameraState.value?.cameraControl?.apply {

            // Obtendo as dimensões da visualização da câmera
            val width = focusPreview.width.toFloat()
            val height = focusPreview.height.toFloat()

            // Criar ponto de medição no centro da tela
            val point = focusPreview.meteringPointFactory.createPoint(
                /*x = */ width / 2f,
                /*y = */ height / 2f
            )

            // Configurar a ação de foco para o ponto
            val action = FocusMeteringAction.Builder(point)
                .addPoint(point,  FocusMeteringAction.FLAG_AF)
                .addPoint(point,  FocusMeteringAction.FLAG_AE)
                .addPoint(point,  FocusMeteringAction.FLAG_AWB)
                .build()


            // Definir o ponto de medição para focar na região do centro da tela
            startFocusAndMetering(action).addListener(
                {
                    handler.postDelayed(
                        {
                            // The loop stops once focus is off or its run number is stale. Turning
                            // focus off and on raises the counter, say from 1 to 2, so the old
                            // run-1 loop ends and only the new loop continues.
                            if (autoFocus.value && run == autoFocusRun) {
                                enableAutoFocus(context)
                            }
                        }, 4000
                    )
                }, ContextCompat.getMainExecutor(context)
            )
        }
    }

    fun onDestroy() {
        // The recognizer listens through the activity, so it goes with the screen.
        disableVoice()
        // Releasing the pool and setting it to null means any later play call does nothing.
        soundPool?.release()
        soundPool = null
        try{
            // A null token removes every pending post on this handler, including touch-effect
            // hides and queued autofocus reruns.
            handler.removeCallbacksAndMessages(null)
        }
        catch (e : Exception){
            e.printStackTrace()
        }

    }
}
