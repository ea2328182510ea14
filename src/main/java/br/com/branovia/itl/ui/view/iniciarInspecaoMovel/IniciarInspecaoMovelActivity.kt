package br.com.branovia.itl.ui.view.iniciarInspecaoMovel

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.common.BaseFloatingActionButton
import br.com.branovia.itl.ui.common.BaseScaffold
import br.com.branovia.itl.ui.common.form.ArrowIconButton
import br.com.branovia.itl.ui.theme.ITLTheme
import br.com.branovia.itl.ui.view.inspecaoMovel.InspecaoMovelActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IniciarInspecaoMovelActivity : Hilt_IniciarInspecaoMovelActivity() {
    companion object {
        const val TAG = "IniciarInspecaoMovelActivity"
    }

    /**
     * The view model outlives configuration changes, so typed plate, chassis and selections
     * survive rotation.
     */
    private val viewModel: IniciarInspecaoMovelViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ITLTheme {
                Surface(
                    modifier = Modifier
                        .fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // Each state is collected here so any change in the view model recomposes the
                    // form and the button.
                    val loading by viewModel.loading.collectAsState()
                    val modalidades by viewModel.modalidadeList.collectAsState()
                    val kitCameras by viewModel.kitCameraList.collectAsState()
                    val placa by viewModel.placa.collectAsState()
                    val chassi by viewModel.chassi.collectAsState()
                    val ordemServico by viewModel.ordemServico.collectAsState()
                    val isCicloMotor by viewModel.isCicloMotor.collectAsState()
                    val storageBlocked by viewModel.storaLimited.collectAsState()
                    val modalidadeIndex by viewModel.modalidadeIndex.collectAsState()
                    val kitCameraIndex by viewModel.kitCameraIndex.collectAsState()

                    // The top bar stays pinned rather than collapsing when the form scrolls.
                    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
                    BaseScaffold(
                        title = stringResource(id = R.string.btn_iniciar_movimento),
                        snackbarHostState = viewModel.snackbarHostState.collectAsState().value,
                        scrollBehavior = scrollBehavior,
                        navIcon = {
                            ArrowIconButton {
                                finish()
                            }
                        },
                        floatingActionButton = {
                            if (!storageBlocked) {
                                BaseFloatingActionButton(
                                    onClick = { viewModel.onIniciarClick { goToInspecaoMovel(it) } },
                                    label = stringResource(
                                        id = R.string.btn_iniciar
                                    ),
                                    icon = null
                                )
                            }
                        },
                        content = { padding ->
                            IniciarInspecaoMovelView(
                                modifier = Modifier.padding(padding),
                                loading = loading,
                                modalidades = modalidades,
                                kitCameras = kitCameras,
                                placa = placa,
                                chassi = chassi,
                                ordemServico = ordemServico,
                                isCicloMotor = isCicloMotor,
                                storageBlocked = storageBlocked,
                                modalidadeIndex = modalidadeIndex,
                                kitCameraIndex = kitCameraIndex,
                                onPlacaChange = { viewModel.onPlacaChange(it) },
                                onChassiChange = { viewModel.onChassiChange(it) },
                                onOsChange = { viewModel.onOrdemServicoChange(it) },
                                onIsCicloMotorChange = { viewModel.onIsCicloMotorChange(it) },
                                onModalidadeChange = { viewModel.onModalidadeChange(it) },
                                onKitCameraChange = { viewModel.onKitCameraChange(it) },
                            )
                        }
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every return to the foreground, so storage freed in another app can bring
        // back the start button without restarting this screen.
        viewModel.checkStorageLimit()
    }

    private fun goToInspecaoMovel(id: Int) {
        val intent = Intent(this, InspecaoMovelActivity::class.java)
        // The key must match the one the inspection screen reads, or it will not get this id.
        intent.putExtra("ID_INSPECAO_MOVEL", id)
        startActivity(intent)
        // Closing this form after launching means Back from the inspection does not return to a
        // form that already started one.
        finish()
    }
}
