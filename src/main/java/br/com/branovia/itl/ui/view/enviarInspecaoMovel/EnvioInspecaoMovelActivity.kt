/*
 * Shows the progress of sending one mobile inspection and lets the user resend it or cancel.
 * onCreate reads the inspection id and a full-resend flag from the intent and asks the view model
 * to start the send. The Compose content then renders the view model's title, message and
 * resend-button flags, and closes the activity once its finish flag turns true. A state flow local
 * to onCreate opens a dialog that turns the user's choice into another populate call or a cancel.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.common.AlertDialogCommon
import br.com.branovia.itl.ui.theme.ITLTheme
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.MutableStateFlow

@AndroidEntryPoint
class EnvioInspecaoMovelActivity : Hilt_EnvioInspecaoMovelActivity() {

    private val viewModel by viewModels<EnviarInspecaoViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created anew on each onCreate, so an open dialog is closed again after the activity is
        // recreated.
        val showDialogReenviar = MutableStateFlow(false)

        // Defaults to a partial send when the caller omits the extra.
        val reenviarCompletoInitial = intent.getBooleanExtra(EXTRA_REENVIO_COMPLETO, false)

        // -999 marks a missing inspection id
        val idInspecao = intent.getIntExtra(EXTRA_ID, -999)

        // finish() does not end onCreate, so the content below is still set, but populate is never
        // called with the missing id.
        if (idInspecao == -999) {
            finish()
        } else if (savedInstanceState == null) {
            // The view model outlives recreation, so the send is started only on the first
            // onCreate.
            viewModel.populate(idInspecao, reenviarCompletoInitial)
        }

        setContent {
            ITLTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // The view model decides when the send is over; the activity only reacts to
                    // that flag.
                    if (viewModel.isFinish.collectAsState().value) finish()

                    Box(
                        contentAlignment = Alignment.TopStart
                    ) {

                        if (showDialogReenviar.collectAsState().value)
                            // Confirm calls populate(id, true) for a full resend, dismiss calls
                            // populate(id, false) to update, and neutral cancels; each first hides
                            // the dialog, and tryEmit on a MutableStateFlow always succeeds.
                            AlertDialogCommon(
                                title = stringResource(R.string.alerta),
                                message = stringResource(R.string.gostaria_de_reenviar),
                                buttonConfirmTitle = stringResource(R.string.btn_reenviar),
                                onConfirmClick = {
                                    showDialogReenviar.tryEmit(false)
                                    viewModel.populate(idInspecao, true)
                                },
                                buttonDimissTitle = stringResource(R.string.btn_atualizar),
                                onDismissClick = {
                                    showDialogReenviar.tryEmit(false)
                                    viewModel.populate(idInspecao, false)
                                },
                                buttonNeutralTitle = stringResource(R.string.btn_cancelar),
                                onNeutralClick = {
                                    showDialogReenviar.tryEmit(false)
                                    viewModel.onCancelClick()
                                }
                            )

                        // The resend button opens the choice dialog instead of resending directly.
                        EnvioInspecaoMovelView(
                            viewModel.title.collectAsState().value,
                            viewModel.message.collectAsState().value,
                            viewModel.showButtonEnvioNovamente.collectAsState().value,
                            onReenviarCompleto = { showDialogReenviar.tryEmit(true) },
                            onCancelClick = { viewModel.onCancelClick() }
                        )
                    }
                }
            }
        }
    }

    /**
     * Intent extra keys that callers must use to start this activity.
     */
    companion object {
        const val EXTRA_ID = "ID_INSPECAO_MOVEL"

        const val EXTRA_REENVIO_COMPLETO = "EXTRA_REENVIO_COMPLETO"

        const val TAG = "EnvioInspecaoMovelActivity"
    }

}
