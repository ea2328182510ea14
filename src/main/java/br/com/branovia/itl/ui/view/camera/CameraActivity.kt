/*
 * Runs a full-screen back-camera screen, with a Compose UI layered over a CameraX preview and the
 * capture, zoom, focus, grid, countdown and result state held in CameraViewModel. onCreate passes
 * the intent extras to the view model and then draws the preview, a fading grid, the side controls
 * once an ImageCapture exists, a countdown while it is above zero, and the bottom controls. When
 * the camera provider is ready, CameraPreview builds the Preview and ImageCapture use cases, binds
 * them to this activity's lifecycle and stores the Camera in the view model. Touches on the
 * preview drive pinch zoom, a two-second long press that captures, and tap-to-focus. Pinch zoom
 * reaches the camera only through the view model's zoomRatio stream, which a LaunchedEffect
 * collects.
 */
package br.com.branovia.itl.ui.view.camera

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.WindowManager.LayoutParams
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.FocusMeteringAction
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.core.resolutionselector.AspectRatioStrategy
import androidx.camera.core.resolutionselector.ResolutionSelector
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import br.com.branovia.itl.ui.theme.ITLTheme
import br.com.branovia.itl.ui.theme.WhiteTransparent
import br.com.branovia.itl.ui.view.camera.components.BottomControlls
import br.com.branovia.itl.ui.view.camera.components.CameraRightControlls
import br.com.branovia.itl.ui.view.camera.components.LeftControlls
import dagger.hilt.android.AndroidEntryPoint
import kotlin.math.roundToInt

@AndroidEntryPoint
class CameraActivity : Hilt_CameraActivity() {
    /**
     * viewModels() scopes the view model to this activity, so its state outlives recompositions of
     * the content below.
     */
    private val viewModel: CameraViewModel by viewModels()

    /**
     * Intent extra keys; FOTO_ID, FOTO_JSON and CONTINUOS_MODE_ENABLED are read in onCreate.
     */
    companion object {
        const val EXTRA_FOTO_ID = "extra_foto_id"
        const val EXTRA_FOTO_JSON = "extra_json"
        const val EXTRA_CONTINUOS_MODE_USED = "extra_continuos_mode_used"
        const val EXTRA_CONTINUOS_MODE_ENABLED = "extra_continuos_mode_enabled"
    }

    /**
     * After continuous mode has been used, back finishes through the view model with RESULT_OK and
     * skips the default back handling. Otherwise it reports RESULT_CANCELED and then runs the
     * normal back action.
     */
    override fun onBackPressed() {
        when (viewModel.continuosModeUsed) {
            true -> viewModel.finishWithResult(this, Activity.RESULT_OK)
            else -> {
                viewModel.finishWithResult(this, Activity.RESULT_CANCELED)
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while this screen is open, so the preview does not dim during a
        // countdown or a long press.
        window.addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON)

        // A missing id becomes 0 and continuous mode defaults to off. The JSON extra is required,
        // because the !! below throws before any UI is set when it is absent.
        val fotoId = intent.getIntExtra(EXTRA_FOTO_ID, 0)
        val jsonFoto = intent.getStringExtra(EXTRA_FOTO_JSON)
        viewModel.setBundle(fotoId, jsonFoto!!, intent.getBooleanExtra(EXTRA_CONTINUOS_MODE_ENABLED, false))

        setContent {
            ITLTheme {
                Box(contentAlignment = Alignment.TopStart) {
                    CameraPreview(this@CameraActivity)

                    // The grid fades in and out with gridEnabled instead of appearing abruptly.
                    AnimatedVisibility(
                        visible = viewModel.gridEnabled.collectAsState().value,
                        enter = fadeIn(), exit = fadeOut(),
                        content = ComposableSingletons_CameraActivityKt.gridOverlay
                    )

                    // The side controls wait until CameraPreview has stored an ImageCapture; this
                    // null check is what the !! passed to CameraRightControlls relies on.
                    if (viewModel.imageCapture.collectAsState().value != null) {
                        LeftControlls(
                            modifier = Modifier
                                .align(Alignment.CenterStart)
                                .fillMaxHeight(),
                            viewModel = viewModel
                        )

                        CameraRightControlls(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .fillMaxHeight(),
                            activity = this@CameraActivity,
                            viewModel = viewModel,
                            imageCapture = viewModel.imageCapture.collectAsState().value!!
                        )
                    }

                    // The number shows only while countdown is above zero, so a value of 0 hides
                    // it.
                    if (viewModel.countdown.collectAsState().value > 0) {
                        Text(
                            text = viewModel.countdown.collectAsState().value.toString(),
                            color = WhiteTransparent,
                            style = MaterialTheme.typography.displayLarge.copy(fontWeight = FontWeight.Bold),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(16.dp)
                        )
                    }


                    // The bottom controls are drawn whether or not capture is ready yet.
                    BottomControlls(
                        modifier = Modifier
                            .align(Alignment.BottomCenter),
                        context = this@CameraActivity,
                        viewModel = viewModel
                    )
                }
            }
        }

    }

    /**
     * An exception from the view model's cleanup is printed and swallowed, so super.onDestroy
     * still runs.
     */
    override fun onDestroy() {
        try {
            viewModel.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    @Composable
    fun CameraPreview(context: Context) {
        // remember keeps one provider future across recompositions rather than requesting a new
        // one each time.
        val future = remember { ProcessCameraProvider.getInstance(context) }

        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { ctx ->
                val previewView = PreviewView(ctx)
                viewModel.setPreview(previewView)
                viewModel.setSoundPool(ctx)

                future.addListener({
                    // The listener runs only after the future completes, so get() returns at once
                    // here, on the main executor.
                    val cameraProvider = future.get()
                    val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                    val preview = Preview.Builder().build()
                        .also { it.setSurfaceProvider(previewView.surfaceProvider) }

                    // Prefers a 16:9 capture resolution and lets CameraX choose another ratio on
                    // devices without one.
                    val imageCapture = ImageCapture.Builder()
                        .setResolutionSelector(
                            ResolutionSelector.Builder()
                                .setAspectRatioStrategy(
                                    AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY
                                )
                                .build()
                        )
                        .build()

                    // Stored before binding because the bind below reads it back from
                    // viewModel.imageCapture.value; storing it also makes the side controls
                    // appear.
                    viewModel.setImageCapture(imageCapture)


                    // Clears any use cases bound earlier, so that only this preview and capture
                    // pair stays attached to the activity's lifecycle.
                    cameraProvider.unbindAll()
                    // The context must be a ComponentActivity, because the cast throws for any
                    // other context.
                    val camera: Camera = cameraProvider.bindToLifecycle(
                        context as ComponentActivity,
                        cameraSelector,
                        preview,
                        viewModel.imageCapture.value
                    )

                    viewModel.setCamera(camera)

                    val zoomState = camera.cameraInfo.zoomState.value
                    // Until the camera reports a zoom state, the range falls back to 1 to 10.
                    viewModel.setZoomRange(zoomState?.minZoomRatio ?: 1f, zoomState?.maxZoomRatio ?: 10f)

                    // Gesture Detector for Zoom
                    val scaleGestureDetector =
                        ScaleGestureDetector(
                            ctx, object : ScaleGestureDetector.SimpleOnScaleGestureListener(),
                            ScaleGestureDetector.OnScaleGestureListener {
                                // Example: at ratio 2.0 a pinch with scaleFactor 1.5 asks for 3.0,
                                // and a camera whose maximum is 2.5 clamps that to 2.5. The value
                                // only goes to the view model, and the zoom collector at the end
                                // applies it.
                                override fun onScale(detector: ScaleGestureDetector): Boolean {
                                    val zoomState = camera.cameraInfo.zoomState.value
                                    val currentZoomRatio = zoomState?.zoomRatio ?: 1f
                                    val delta = detector.scaleFactor
                                    val newZoomRatio = (currentZoomRatio * delta).coerceIn(
                                        zoomState?.minZoomRatio ?: 1f,
                                        zoomState?.maxZoomRatio ?: 10f
                                    )
                                    viewModel.onZoomChanged(newZoomRatio)
                                    return true
                                }
                            }
                        )

                    // The handler holds the pending long-press timer, and isLongClick records
                    // whether the timer fired before the finger lifted.
                    var clickTimer = Handler()
                    var isLongClick = false

                    previewView.setOnTouchListener { _, event ->
                        scaleGestureDetector.onTouchEvent(event)
                        var result = true

                        when (event.actionMasked) {
                            // A single finger arms a 2000 ms timer. If the timer fires while no
                            // pinch is in progress, it captures a photo.
                            MotionEvent.ACTION_DOWN -> {
                                if (event.pointerCount > 1) {
                                    result = false
                                } else {
                                    result = true
                                    isLongClick = false
                                    // Clique longo: captura a foto
                                    clickTimer.postDelayed({
                                        isLongClick = true
                                        if (!scaleGestureDetector.isInProgress) {
                                            viewModel.captureImage(this@CameraActivity)
                                        }
                                    }, 2000)
                                }
                            }

                            // A second finger (a pinch) or a cancelled gesture is no long press.
                            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_CANCEL -> {
                                // removeCallbacksAndMessages(null) drops every pending post on
                                // this handler, which here means the long-press timer.
                                clickTimer.removeCallbacksAndMessages(null)
                            }

                            // A tap shorter than two seconds, with autofocus off, focuses at the
                            // touch point. The view coordinates go through the preview's metering
                            // point factory so the camera receives a point in its own space.
                            MotionEvent.ACTION_UP -> {
                                // Cancelar clique longo se o usuário soltar o dedo antes do tempo
                                clickTimer.removeCallbacksAndMessages(null)

                                // Se não for um clique longo, processar clique simples
                                if (!isLongClick && !viewModel.autoFocus.value) {
                                    val x = event.x
                                    val y = event.y
                                    // The stored position also places the white focus ring drawn
                                    // after the AndroidView.
                                    viewModel.setTouchPosition(Offset(x, y))
                                    val factory = previewView.meteringPointFactory
                                    val point = factory.createPoint(x, y)
                                    val action = FocusMeteringAction.Builder(point).build()
                                    viewModel.cameraState.value?.cameraControl?.apply {
                                        startFocusAndMetering(action)
                                    }
                                }
                            }

                            else -> {
                                // The listener returns true for every action except a
                                // multi-pointer down, so the following move and up events keep
                                // arriving.
                                result = true
                            }
                        }
                        result
                    }

                    // Autofocus is enabled only after binding, when the view model already holds
                    // the Camera.
                    if (viewModel.autoFocus.value)
                        viewModel.enableAutoFocus(context = this@CameraActivity)

                }, ContextCompat.getMainExecutor(context))

                previewView
            }
        )

        val showEffect by viewModel.showEffect.collectAsState()
        val touchAnimationPosition = viewModel.touchPosition.collectAsState()

        // The ring shows only while showEffect is true and a touch position exists. A tap at
        // (120.6, 45.2) rounds to (121, 45). That point is the ring's top-left corner, not its
        // centre.
        if (showEffect && touchAnimationPosition.value != null) {
            val offsetPx = IntOffset(
                touchAnimationPosition.value!!.x.roundToInt(),
                touchAnimationPosition.value!!.y.roundToInt()
            )
            Box(
                modifier = Modifier
                    .offset { offsetPx }
                    .size(48.dp)
                    .background(Color.White.copy(alpha = 0.3f), shape = CircleShape)
            )
        }

        // Aplicar alterações de zoom à câmera
        LaunchedEffect(viewModel.cameraState.collectAsState().value) {
            // Keyed on the camera state, so collection restarts once a Camera is set and returns
            // early while it is null. Each zoomRatio emission is then applied through the camera
            // control.
            if (viewModel.cameraState.value == null) return@LaunchedEffect
            viewModel.zoomRatio.collect { zoom ->
                viewModel.cameraState.value?.cameraControl?.setZoomRatio(zoom)
            }
        }
    }
}
