/*
 * Hosts a full-screen video recording screen. It copies the video's name, id and min/max duration
 * from the launching intent into the view model, sets up a sound pool, then draws a Compose
 * overlay on top of a live camera preview. The camera surface is built inside an AndroidView and
 * stored on the view model, and the camera is opened only after that surface's texture listener
 * fires. The grid, countdown, recording-time chip and compression dialog all read state flows on
 * the view model, so the view model decides what the overlay shows.
 */
package br.com.branovia.itl.ui.view.cameraVideo

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import br.com.branovia.itl.ui.common.progress.AlertDialogProgress
import br.com.branovia.itl.ui.theme.ITLTheme
import br.com.branovia.itl.ui.theme.BlackTransparent
import br.com.branovia.itl.ui.theme.ColorRed
import br.com.branovia.itl.ui.theme.WhiteTransparent
import br.com.branovia.itl.ui.view.camera.components.GridOverlay
import br.com.branovia.itl.ui.view.cameraVideo.components.CameraGLSurfaceView
import br.com.branovia.itl.ui.view.cameraVideo.components.CameraVideoLeftControlls
import br.com.branovia.itl.ui.view.cameraVideo.components.CameraVideoRightControlls
import br.com.branovia.itl.utils.DateTimeUtil
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CameraVideoActivity : Hilt_CameraVideoActivity(){
    /**
     * Scoped to this activity through the viewModels delegate, so the preview factory and both
     * control composables share this one instance.
     */
    internal val viewModel by viewModels<CameraVideoViewModel>()

    /**
     * Intent extra keys that callers must use when launching this screen; they are read once in
     * onCreate.
     */
    companion object{
        const val EXTRA_VIDEO_NAME = "extra_video_name"
        const val EXTRA_VIDEO_TIME_MIN = "extra_video_time_min"
        const val EXTRA_VIDEO_TIME_MAX = "extra_video_time_max"
        const val EXTRA_VIDEO_ID = "extra_video_id"
    }

    /**
     * Only delegates to the superclass; no camera or sound resources are released here.
     */
    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        /**
         * Keep the screen on while this activity is shown.
         */
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Missing extras fall back to id -1, minimum 0 and maximum 60, and a missing name arrives
        // as null. For example, an intent carrying only EXTRA_VIDEO_TIME_MAX = 30 yields name
        // null, id -1, min 0 and max 30.
        viewModel.setBundle(
            intent.getStringExtra(EXTRA_VIDEO_NAME), intent.getIntExtra(EXTRA_VIDEO_ID, -1),
            intent.getIntExtra(EXTRA_VIDEO_TIME_MIN, 0), intent.getIntExtra(EXTRA_VIDEO_TIME_MAX, 60))
        // Called before setContent, so the sound pool is set up before any control composable can
        // read the view model.
        viewModel.setSoundPool(this@CameraVideoActivity)
        setContent {
            ITLTheme {
                Box(contentAlignment = Alignment.TopStart) {
                    // Collected once here so that both the visibility check and the chip text
                    // below read the same State object.
                    val recordingText = viewModel.recordingTimeText.collectAsState()
                    // Placed first in the Box, so every later child is drawn on top of the camera
                    // preview.
                    Camera2Preview()
                    AnimatedVisibility(
                        viewModel.gridEnabled.collectAsState().value, enter = fadeIn(),
                        exit = fadeOut()) { GridOverlay(LocalDensity.current.density) }
                    CameraVideoLeftControlls(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Transparent), viewModel = viewModel)
                    CameraVideoRightControlls(context = this@CameraVideoActivity,
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Transparent), viewModel = viewModel)


                    // The countdown number is shown only while its value is above zero; once it
                    // reaches 0 the text leaves the composition.
                    if (viewModel.countdown.collectAsState().value > 0)
                        Text(text = viewModel.countdown.collectAsState().value.toString(),
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(16.dp),
                            color = WhiteTransparent,
                            style = MaterialTheme.typography.displayLarge.copy(fontWeight = FontWeight.Bold))

                    // Pinned to the bottom centre, with spaces padding the name on both sides.
                    Text(text = "       ${viewModel.videoName.collectAsState().value}       ",
                        modifier = Modifier
                            .padding(horizontal = 20.dp, vertical = 20.dp)
                            .align(Alignment.BottomCenter),
                        color = Color.White,
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold))

                    // Top-centre row that holds the fixed minimum-duration label and, to its
                    // right, the recording timer chip.
                    Row(modifier = Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 20.dp),
                        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top ) {

                        // Formats the minimum duration with DateTimeUtil.formatSeconds.
                        Text(text = "    MIN: ${DateTimeUtil.formatSeconds(viewModel.timeMin)}    ",
                            modifier = Modifier
                                .background(BlackTransparent, CircleShape),
                            color = Color.White,
                            style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold))

                        // The red chip fades in while recordingTimeText is non-empty and fades out
                        // when it becomes an empty string.
                        AnimatedVisibility(
                            recordingText.value.isNotEmpty(),
                            enter = fadeIn(),
                            exit = fadeOut()) {
                                Text(text = "    ${recordingText.value}    ",
                                    modifier = Modifier
                                        .background(ColorRed, CircleShape),
                                    color = Color.White,
                                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold))
                        }
                    }

                    // The progress dialog, whose text asks the user to wait while the video is
                    // compressed, is shown whenever loading is true.
                    if (viewModel.loading.collectAsState().value)
                        AlertDialogProgress("Aguarde, vídeo sendo comprimido...")
                }
            }
        }
    }

    @Composable
    internal fun Camera2Preview(){
        // The factory runs when the AndroidView first enters composition. The view is stored on
        // the view model before the listener is registered, so it is already in place when the
        // listener calls openCamera. The listener's argument is ignored.
        AndroidView(factory = { ctx ->
            viewModel.cameraGLSurfaceView = CameraGLSurfaceView(ctx)
           viewModel.cameraGLSurfaceView.setSurfaceTextureListener { _ ->
                viewModel.openCamera(this@CameraVideoActivity)
            }
            viewModel.cameraGLSurfaceView
        },
        )
    }
}
