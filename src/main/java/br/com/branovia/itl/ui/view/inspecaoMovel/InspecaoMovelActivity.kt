/*
 * Hosts the mobile inspection screen. It reads the inspection ID from the launching intent, loads
 * it into the inspection, photo and video view models, and sets a Compose scaffold that observes
 * the video list. Camera, video capture and video preview results return through three activity
 * result launchers, which pass each result code to the photo or video view model. Crop results
 * from UCrop arrive through the legacy onActivityResult. The Activity Result API needs the
 * launchers registered in onCreate, before the activity starts, and the composables set up later
 * use them.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.theme.ITLTheme
import br.com.branovia.itl.ui.view.enviarInspecaoMovel.EnvioInspecaoMovelActivity
import br.com.branovia.itl.ui.view.inspecaoMovelFotos.InspecaoMovelFotosViewModel
import br.com.branovia.itl.ui.view.inspecaoMovelVideos.InspecaoMovelVideosViewModel
import com.yalantis.ucrop.UCrop
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class InspecaoMovelActivity : Hilt_InspecaoMovelActivity() {

    internal lateinit var fotosActivityResultLauncher: ActivityResultLauncher<Intent>
    internal lateinit var videosActivityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Kept private because only the video capture callback passes it on, which links the capture
     * step to a preview step.
     */
    private lateinit var videosPreviewActivityResultLauncher: ActivityResultLauncher<Intent>

    internal val inspecaoMovelViewModel: InspecaoMovelViewModel by viewModels()
    internal val inspecaoMovelFotosViewModel: InspecaoMovelFotosViewModel by viewModels()
    internal val inspecaoMovelVideosViewModel: InspecaoMovelVideosViewModel by viewModels()

    companion object {
        const val EXTRA_ID = "ID_INSPECAO_MOVEL"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // -999 marks a missing extra; any other value, including 0, is accepted as an ID.
        val idInspecaoMovel = intent.getIntExtra(EXTRA_ID, -999)
        if (idInspecaoMovel == -999) {
            inspecaoMovelViewModel.showError("ID de Inspeção Móvel inválido.")
            finish()
        } else {
            inspecaoMovelViewModel.populate(idInspecaoMovel)
            inspecaoMovelFotosViewModel.populate(idInspecaoMovel)
            inspecaoMovelVideosViewModel.populate(idInspecaoMovel)
        }

        fotosActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                Activity.RESULT_OK -> inspecaoMovelFotosViewModel.onCaptureResult(it.data)
                // Result code -3 opens the camera again
                -3 -> inspecaoMovelFotosViewModel.openCamera(fotosActivityResultLauncher)
            }
        }

        videosActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                // The view model receives the preview launcher, so a successful capture goes on to
                // a preview activity whose result the next launcher handles.
                Activity.RESULT_OK -> inspecaoMovelVideosViewModel.onCaptureResult(videosPreviewActivityResultLauncher)
                3 -> {
                    inspecaoMovelVideosViewModel.showError(getString(R.string.erro_video_nao_capturado))
                }
            }
        }

        // Preview results: OK confirms the captured video, 3 shows the not-captured error, and a
        // cancel drops the capture through the view model.
        videosPreviewActivityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    inspecaoMovelVideosViewModel.onConfirmVideoCaptured()
                }
                3 -> {
                    inspecaoMovelVideosViewModel.showError(getString(R.string.erro_video_nao_capturado))
                }
                Activity.RESULT_CANCELED -> {
                    inspecaoMovelVideosViewModel.onCancelVideoCapture()
                }
            }
        }

        setContent {
            val videosList = inspecaoMovelVideosViewModel.inspecaoMovelVideoList.collectAsState()

            ITLTheme {
                InspecaoMovelScaffoldContent(
                    this,
                    videosList
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // UCrop reports back through the request-code path. A successful crop is handled only when
        // result data is present, and an error uses a fixed message when UCrop supplies none.
        if (requestCode == UCrop.REQUEST_CROP) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (data != null) {
                        inspecaoMovelFotosViewModel.onEditResult()
                    }
                }
                UCrop.RESULT_ERROR -> {
                    val errorMessage = UCrop.getError(data!!)?.let {
                        it.message
                    } ?: "Erro ao editar imagem."
                    inspecaoMovelFotosViewModel.showError(errorMessage)
                }
            }
        }
    }

    internal fun goToEnvioInspecaoMovelActivity(
        idInspecaoMovel: Int,
        reenvioCompleto: Boolean = false
    ) {
        // Passes the same ID and the full-resend flag, then finishes this activity so that back
        // navigation skips it.
        Intent(this, EnvioInspecaoMovelActivity::class.java).let {
            it.putExtra(EXTRA_ID, idInspecaoMovel)
            it.putExtra(EnvioInspecaoMovelActivity.EXTRA_REENVIO_COMPLETO, reenvioCompleto)
            startActivity(it)
            finish()
        }
    }

    /**
     * Back presses are ignored while the photo view model is loading.
     */
    override fun onBackPressed() {
        if (!inspecaoMovelFotosViewModel.loading.value) {
            super.onBackPressed()
        }
    }
}
