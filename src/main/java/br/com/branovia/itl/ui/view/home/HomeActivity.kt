/*
 * Hosts the home screen: onCreate builds the Compose content by invoking what
 * OnCreateSurfaceContent returns, giving it a kit camera expanded flag and the activity itself,
 * and the small action classes call back into the internal navigation methods here. Each
 * navigation method starts another screen with an intent; the inspection ones carry the chosen
 * InspecaoMovel's id as an extra, and only exit also finishes this activity. onResume asks the
 * view model to repopulate its inspecoes moveis, so coming back from any started screen reloads
 * them.
 */
package br.com.branovia.itl.ui.view.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.ExperimentalComposeUiApi
import br.com.branovia.itl.R
import br.com.branovia.itl.data.entity.InspecaoMovel
import br.com.branovia.itl.ui.theme.ITLTheme
import br.com.branovia.itl.ui.view.enviarInspecaoMovel.EnvioInspecaoMovelActivity
import br.com.branovia.itl.ui.view.iniciarInspecaoMovel.IniciarInspecaoMovelActivity
import br.com.branovia.itl.ui.view.inspecaoMovel.InspecaoMovelActivity
import br.com.branovia.itl.ui.view.login.LoginActivity
import br.com.branovia.itl.ui.view.modalidades.ModalidadesActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {
    internal val viewModel: HomeViewModel by viewModels()

    // The activity result is ignored.
    private val someActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Starts false, so the kit camera picker begins collapsed.
            val kitCameraExpanded = MutableStateFlow(false)
            ITLTheme {
                OnCreateSurfaceContent(
                    kitCameraExpanded,
                    this
                )()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs after the first onCreate and on every return to the foreground, so changes made in
        // the screens started below show up on return.
        viewModel.populateInspecoesMoveis()
    }

    internal fun goToModalidades() {
        startActivity(Intent(this, ModalidadesActivity::class.java))
    }

    @OptIn(ExperimentalMaterial3Api::class, ExperimentalComposeUiApi::class)
    internal fun exit() {
        startActivity(Intent(this, LoginActivity::class.java))
        // Finishing removes home from the back stack, so pressing back from login does not come
        // back here.
        finish()
    }

    internal fun goToPrivacidadePage() {
        // The URL comes from a string resource; an ACTION_VIEW intent with no target class lets
        // the system pick an app, and with no app able to handle it startActivity throws
        // ActivityNotFoundException.
        val uri = Uri.parse(getString(R.string.url_privacidade))
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    internal fun goToIniciarInspecaoMovel() {
        val intent = Intent(this, IniciarInspecaoMovelActivity::class.java)
        startActivity(intent)
    }

    internal fun goToInspecaoMovelActivity(inspecaoMovel: InspecaoMovel) {
        val inspecaoMovelIntent = Intent(this, InspecaoMovelActivity::class.java)
        // Only the id travels in the intent, not the InspecaoMovel object itself.
        inspecaoMovelIntent.putExtra(InspecaoMovelActivity.EXTRA_ID, inspecaoMovel.id)
        startActivity(inspecaoMovelIntent)
    }

    internal fun goToEnvioInspecaoMovelActivity(
        inspecaoMovel: InspecaoMovel,
        reenvioCompleto: Boolean
    ) {
        val enviarInspecaoMovelIntent = Intent(this, EnvioInspecaoMovelActivity::class.java)
        enviarInspecaoMovelIntent.putExtra(EnvioInspecaoMovelActivity.EXTRA_ID, inspecaoMovel.id)
        // The reenvioCompleto flag is forwarded unchanged alongside the id.
        enviarInspecaoMovelIntent.putExtra(EnvioInspecaoMovelActivity.EXTRA_REENVIO_COMPLETO, reenvioCompleto)
        startActivity(enviarInspecaoMovelIntent)
    }
}
