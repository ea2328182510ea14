/*
 * Full-screen activity that hands a TextureView surface to its view model and lets the user
 * capture an image or leave. onCreate first copies the url, name and id extras into the view
 * model, then builds a Compose tree that watches the view model's error, loading and name flows to
 * show dialogs and a caption. PlayerView creates the TextureView, stores it in a shared field read
 * by the capture button, and calls setupPlayer once the surface is available. The error dialog's
 * confirm and dismiss buttons close the activity through finishWithResult, and destroying the
 * surface also finishes it.
 */
package br.com.branovia.itl.ui.view.streamPlayer

import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.common.AlertDialogCommon
import br.com.branovia.itl.ui.common.progress.AlertDialogProgress
import br.com.branovia.itl.ui.theme.ITLTheme
import br.com.branovia.itl.ui.theme.ColorPrimary
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StreamPlayerActivity : Hilt_StreamPlayerActivity() {

    companion object {
        /**
         * Intent extra keys read by initBundle; the url and name must be present as strings
         * because initBundle asserts them non-null, while a missing id falls back to 0.
         */
        const val EXTRA_URL = "url"
        const val EXTRA_FOTO_NAME = "nome"
        const val EXTRA_FOTO_ID = "extra_foto_id"
        private const val TAG = "StreamPlayerActivity"
    }

    val viewModel: StreamPlayerViewModel by viewModels()
    /**
     * Assigned only inside PlayerView's factory, so the capture button relies on the view having
     * been created before it is clicked.
     */
    lateinit var textureView: TextureView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContent so the view model already holds url, name and id when the
        // composables first read its state.
        initBundle()
        setContent {
            ITLTheme {
                // Runs inside the composition, so it repeats on each recomposition of this lambda;
                // API 30 and above use the insets controller, older versions the deprecated
                // fullscreen flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    window.insetsController?.hide(WindowInsets.Type.statusBars())
                } else {
                    @Suppress("DEPRECATION")
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN

                }

                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    Box(contentAlignment = Alignment.TopStart) {
                        // collectAsState subscribes to the flow, so the dialog shows and hides as
                        // dialogErrorOpenned changes; confirm finishes with result code -3,
                        // dismiss with RESULT_CANCELED, and the neutral button calls playVideo
                        // again without closing.
                        if (viewModel.dialogErrorOpenned.collectAsState().value)
                            AlertDialogCommon(
                                title = stringResource(id = R.string.alerta),
                                message = stringResource(id = R.string.erro_reproduzir_camera),
                                buttonConfirmTitle = stringResource(id = R.string.btn_sim),
                                onConfirmClick = { finishWithResult(-3) },
                                buttonNeutralTitle = stringResource(id = R.string.btn_tentar_novamente),
                                onNeutralClick = { viewModel.playVideo() },
                                buttonDimissTitle = stringResource(id = R.string.btn_cancelar),
                                onDismissClick = { finishWithResult(RESULT_CANCELED) },
                            )

                        // Cancelling the progress dialog takes the same path as the back button.
                        if (viewModel.loading.collectAsState().value)
                            AlertDialogProgress(
                                title = "Carregando...",
                                buttonDimissTitle = stringResource(id = R.string.btn_cancelar),
                                onDismissClick = {
                                    viewModel.onButtonBackClick(this@StreamPlayerActivity)
                                }
                            )

                        // Box draws children in order, so the player goes first and the buttons
                        // and caption declared after it are drawn over it.
                        PlayerView()
                        IconButton(
                            modifier = Modifier
                                .align(Alignment.CenterEnd)
                                .padding(horizontal = 15.dp)
                                .background(ColorPrimary, CircleShape),
                            onClick = {
                                viewModel.onButtonCaptureClick(this@StreamPlayerActivity, textureView)
                            },
                            content = {
                                Icon(
                                    painterResource(R.drawable.ic_screenshot),
                                    null
                                )
                            }
                        )
                        IconButton(
                            modifier = Modifier
                                .align(Alignment.TopStart)
                                .padding(15.dp)
                                .background(ColorPrimary, CircleShape),
                            onClick = {
                                viewModel.onButtonBackClick(this@StreamPlayerActivity)
                            },
                            content = {
                                Icon(
                                    imageVector = Icons.Default.ArrowBack,
                                    contentDescription = null
                                )
                            }
                        )

                        // The padded spaces widen the coloured band around the name, and the text
                        // updates whenever the fotoName flow emits.
                        Text(
                            "       ${viewModel.fotoName.collectAsState().value}       ",
                            modifier = Modifier
                                .padding(horizontal = 20.dp, vertical = 20.dp)
                                .align(Alignment.BottomCenter)
                                .background(ColorPrimary),
                            color = Color.White,
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                        )
                    }
                }
            }
        }
    }

    private fun initBundle() {
        // With no extras the whole block is skipped and the view model keeps whatever values it
        // started with.
        intent.extras?.apply {
            viewModel.setUrl(getString(EXTRA_URL)!!)
            viewModel.setFotoName(getString(EXTRA_FOTO_NAME)!!)
            viewModel.setFotoId(getInt(EXTRA_FOTO_ID, 0))
        }
    }

    @Composable
    fun PlayerView() {
        // The factory runs when the view is first created, not on each recomposition, so the field
        // assignment and listener setup happen once per TextureView.
        AndroidView(
            factory = { context ->
                TextureView(context).also {
                    textureView = it

                    // Filled here but read later in the listener, so setupPlayer receives the full
                    // display size rather than the width and height passed to the callback.
                    val metrics = DisplayMetrics()
                    this@StreamPlayerActivity.windowManager.defaultDisplay.getMetrics(metrics)

                    it.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // A hardware layer keeps the texture's content composited on the GPU.
                    it.setLayerType(View.LAYER_TYPE_HARDWARE, null)
                    it.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                        override fun onSurfaceTextureAvailable(
                            surface: SurfaceTexture,
                            width: Int,
                            height: Int
                        ) {
                            // Passes the view's own surfaceTexture rather than the surface
                            // parameter; inside this callback both refer to the newly available
                            // texture.
                            viewModel.setupPlayer(
                                it.surfaceTexture!!,
                                metrics.widthPixels,
                                metrics.heightPixels
                            )
                        }

                        override fun onSurfaceTextureSizeChanged(
                            surface: SurfaceTexture,
                            width: Int,
                            height: Int
                        ) {
                        }

                        // Leaving this screen's surface ends the activity; returning false tells
                        // TextureView not to release the SurfaceTexture itself, leaving release to
                        // whoever holds it.
                        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                            finish()
                            return false
                        }

                        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                        }
                    }
                }
            },
            modifier = Modifier.fillMaxSize(),
        )
    }

    /**
     * Sends back the launching intent, extras included, as result data along with the given code
     * before closing.
     */
    fun finishWithResult(result: Int) {
        setResult(result, intent)
        finish()
    }
}
