/*
 * Shows a full-screen video player whose playback state and actions all live in
 * VideoPlayerViewModel. The activity copies the intent extras into the view model, then composes a
 * TextureView for the video with overlaid controls: a back button, the video title, an optional
 * confirm button and a bottom bar with a seek slider and a play/pause button. Player setup is
 * deferred until the TextureView reports its SurfaceTexture is available. The overlays read the
 * view model's state flows and send taps back to it. Destroying the surface finishes the activity.
 */
package br.com.branovia.itl.ui.view.videoPlayer

import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import br.com.branovia.itl.ui.common.HorizontalSlider
import br.com.branovia.itl.ui.theme.ITLTheme
import br.com.branovia.itl.ui.theme.BlackTransparent
import br.com.branovia.itl.ui.theme.ColorPrimary
import br.com.branovia.itl.ui.theme.Gray
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VideoPlayerActivity : Hilt_VideoPlayerActivity() {
    /**
     * Keys under which callers put the video URL, the preview flag and the display name into the
     * launching intent.
     */
    companion object {
        private const val TAG = "StreamPlayerActivity"
        const val EXTRA_URL = "url"
        const val EXTRA_PREVIEW_MODE = "preview_mode"
        const val EXTRA_VIDEO_NAME = "video_name"
    }

    /**
     * Obtained through viewModels(), so the instance is scoped to this activity and survives
     * configuration changes; Hilt supplies its dependencies.
     */
    private val viewModel: VideoPlayerViewModel by viewModels()

    /**
     * Set when the AndroidView factory creates the TextureView.
     */
    private var textureView: TextureView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before setContent so that URL, preview mode and name are already in the view model
        // when the first composition collects its state.
        initBundle()

        setContent {

            ITLTheme {
                // Hide the status bar for full-screen playback
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    // Runs inside the composition, so the status bar is hidden again on every
                    // recomposition of this block; API 30 and later use the insets controller,
                    // older versions the deprecated fullscreen flag.
                    window.insetsController?.hide(WindowInsets.Type.statusBars())
                } else {
                    @Suppress("DEPRECATION")
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

                }
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background,
                ) {
                    Box(
                        modifier =
                        Modifier.pointerInput(Unit) {
                            // A tap anywhere in the player area asks the view model to show the
                            // bottom bar; its timing of hiding it again is left to the view model.
                            detectTapGestures(
                                onTap = {
                                    viewModel.showBottomBarTemporarily()
                                },
                            )
                        },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // Drawn first so the controls below are layered on top of the video.
                        PlayerView()

                        // The bar is forced visible whenever playback is not running, so a paused
                        // video always shows its controls; while running it follows
                        // bottomBarVisible.
                        val visible = viewModel.bottomBarVisible.collectAsState().value || !viewModel.isRunning.collectAsState().value

                        AnimatedVisibility(
                            visible = visible,
                            enter = expandIn(expandFrom = Alignment.BottomCenter),
                            exit = shrinkOut(shrinkTowards = Alignment.BottomCenter),
                            modifier = Modifier.align(Alignment.BottomCenter)
                        ) {
                            // Placed inside AnimatedVisibility so it expands from, and shrinks
                            // toward, the bottom centre.
                            BottomControlls(modifier = Modifier.align(Alignment.BottomCenter), viewModel = viewModel)
                        }

                        // Passes the activity itself so the view model can act on it when going
                        // back.
                        IconButton(
                            onClick = {
                                viewModel.onButtonBackClick(this@VideoPlayerActivity)
                            },
                            modifier =
                            Modifier
                                .align(Alignment.TopStart)
                                .padding(horizontal = 15.dp, vertical = 15.dp)
                                .background(ColorPrimary, CircleShape),
                        ) {
                            Icon(
                                Icons.AutoMirrored.Default.ArrowBack,
                                "",
                                Modifier.padding(0.dp),
                                Color.White,
                            )
                        }
                        Text(
                            modifier = Modifier
                                .padding(horizontal = 20.dp, vertical = 20.dp)
                                .align(Alignment.TopCenter),
                            text = "       " + viewModel.videoName.collectAsState().value + "       ",
                            color = Color.White,
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                        )
                        // The confirm button exists only outside preview mode; preview mode is
                        // read from EXTRA_PREVIEW_MODE and defaults to false.
                        if (!viewModel.previewMode.collectAsState().value) {
                            TextButton(
                                onClick = {
                                    viewModel.onButtonConfirmClick(this@VideoPlayerActivity)
                                },
                                modifier =
                                Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(horizontal = 15.dp, vertical = 15.dp)
                                    .background(ColorPrimary),
                            ) {
                                Icon(
                                    Icons.Default.Check,
                                    "",
                                    Modifier.padding(0.dp),
                                    Color.White
                                )
                            }
                        }

                    }

                }
            }
        }
    }

    /**
     * Bottom bar content: a slider bound to the playback position and a play/pause toggle, both
     * driven by the view model's flows.
     */
    @Composable
    fun BottomControlls(modifier: Modifier, viewModel: VideoPlayerViewModel) {
        val currentPosition = viewModel.currentPosition.collectAsState().value
        val duration = viewModel.duration.collectAsState().value
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier
                .background(BlackTransparent)
                .requiredHeight(115.dp)
        ) {
            // The slider shows currentPosition within 0 to duration, and each drag reports the new
            // value straight to seekTo in the same units.
            HorizontalSlider(
                value = currentPosition,
                onValueChange = {
                    viewModel.seekTo(it)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 10.dp),
                valueRange = 0f .. duration,
            )
            IconButton(
                onClick = { viewModel.onPlayClick() },
                modifier = Modifier.background(Gray, CircleShape)
            ) {
                // The icon reflects isRunning: Pause while playing, PlayArrow while stopped, and
                // tapping it calls onPlayClick either way.
                Icon(
                    if (viewModel.isRunning.collectAsState().value)
                        Icons.Filled.Pause else Icons.Filled.PlayArrow, "",
                    Modifier.padding(), Color.White
                )
            }

        }
    }

    /**
     * Does nothing when the intent has no extras; when extras exist, EXTRA_URL must be present or
     * the non-null assertion throws before the other values are set.
     */
    private fun initBundle() {
        intent.extras?.let {
            val url = it.getString(EXTRA_URL)
            viewModel.setUrl(url!!)
            viewModel.setPreviewMode(it.getBoolean(EXTRA_PREVIEW_MODE, false))
            viewModel.setVideoName(it.getString(EXTRA_VIDEO_NAME))
        }
    }

    /**
     * Embeds a classic TextureView in Compose; the factory runs once per view creation, and the
     * player is created only from the surface callback.
     */
    @Composable
    fun PlayerView() {

        AndroidView(
            factory = { context ->
                TextureView(context).apply {
                    // Keeps a reference to the created view in the activity's textureView field.
                    textureView = this
                    // Metrics are read once when the view is created, so setupPlayer receives the
                    // full display size, not the width and height passed to the callback.
                    val displayMetrics = DisplayMetrics()
                    windowManager.defaultDisplay.getMetrics(displayMetrics)
                    layoutParams =
                        ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        )
                    // A hardware layer lets the TextureView render its SurfaceTexture content
                    // through the GPU.
                    setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    surfaceTextureListener =
                        object : TextureView.SurfaceTextureListener {
                            override fun onSurfaceTextureAvailable(
                                surface: SurfaceTexture,
                                width: Int,
                                height: Int,
                            ) {
                                // Uses the view's own surfaceTexture together with the display
                                // dimensions captured above.
                                viewModel.setupPlayer(
                                    this@apply.surfaceTexture!!,
                                    displayMetrics.widthPixels,
                                    displayMetrics.heightPixels,
                                )
                            }

                            // Size changes are ignored, so the player keeps the dimensions it
                            // received at setup.
                            override fun onSurfaceTextureSizeChanged(
                                surface: SurfaceTexture,
                                width: Int,
                                height: Int,
                            ) {
                            }

                            // Losing the surface ends the screen; returning true tells the
                            // TextureView to release the SurfaceTexture itself.
                            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                                this@VideoPlayerActivity.finish()
                                return true
                            }

                            // Per-frame updates need no handling here.
                            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
                        }
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
    }

}
