/*
 * Builds the screen where a user sets up a mobile inspection before starting it. The activity
 * collects each StateFlow of IniciarInspecaoMovelViewModel into Compose state and hands plain
 * values and change callbacks to the stateless IniciarInspecaoMovelView. User edits go only to the
 * view model, so what the form shows next is whatever those flows then hold. The start button
 * calls onIniciarClick with a callback that takes an Int id, which goToInspecaoMovel passes to
 * InspecaoMovelActivity before closing this screen. The storage check runs on every resume, and a
 * blocked result both hides the start button and shows StorageErrorView.
 */
package br.com.branovia.itl.ui.view.iniciarInspecaoMovel

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import br.com.branovia.itl.R
import br.com.branovia.itl.data.entity.KitCamera
import br.com.branovia.itl.data.entity.Modalidade
import br.com.branovia.itl.ui.common.BaseFloatingActionButton
import br.com.branovia.itl.ui.common.BaseScaffold
import br.com.branovia.itl.ui.common.StorageErrorView
import br.com.branovia.itl.ui.common.form.ArrowIconButton
import br.com.branovia.itl.ui.theme.ITLTheme
import br.com.branovia.itl.ui.view.iniciarInspecaoMovel.components.SpinnerKitCamera
import br.com.branovia.itl.ui.view.iniciarInspecaoMovel.components.SpinnerModalidade
import br.com.branovia.itl.ui.view.inspecaoMovel.InspecaoMovelActivity
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hilt entry point hosting the setup form; all form state lives in the view model, and the
 * activity only wires flows to the view and handles navigation.
 */
@AndroidEntryPoint
class IniciarInspecaoMovelActivity : Hilt_IniciarInspecaoMovelActivity() {
    companion object {
        const val TAG = "IniciarInspecaoMovelActivity"
    }

    /**
     * Obtained through viewModels(), so the instance is scoped to this activity and keeps the
     * entered values across configuration changes such as rotation.
     */
    private val viewModel: IniciarInspecaoMovelViewModel by viewModels()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ITLTheme {
                Surface(
                    modifier = Modifier
                        .fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // Each flow is collected separately inside the Surface, so a change to any one
                    // of them recomposes this block and rebuilds the view with the latest values
                    // of all ten.
                    val loading by viewModel.loading.collectAsState()
                    val modalidades by viewModel.modalidadeList.collectAsState()
                    val kitCameras by viewModel.kitCameraList.collectAsState()
                    val placa by viewModel.placa.collectAsState()
                    val chassi by viewModel.chassi.collectAsState()
                    val ordemServico by viewModel.ordemServico.collectAsState()
                    val isCicloMotor by viewModel.isCicloMotor.collectAsState()
                    val storageBlocked by viewModel.storageLimited.collectAsState()
                    val modalidadeIndex by viewModel.modalidadeIndex.collectAsState()
                    val kitCameraIndex by viewModel.kitCameraIndex.collectAsState()

                    // The pinned behavior keeps the top bar fixed while content scrolls, and
                    // rememberTopAppBarState keeps that bar state across recompositions.
                    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
                    BaseScaffold(
                        title = stringResource(id = R.string.btn_iniciar_movimento),
                        snackbarHostState = viewModel.snackbarHostState.collectAsState().value,
                        scrollBehavior = scrollBehavior,
                        navigationIcon = {
                            ArrowIconButton {
                                // Back arrow closes the screen without starting anything,
                                // discarding the form.
                                finish()
                            }
                        },
                        floatingButton = {
                            if (!storageBlocked) {
                                // Shown only while storage is not blocked, so onIniciarClick
                                // cannot be reached in that state. The view model decides whether
                                // and when to call the lambda; only then does navigation happen,
                                // with the id it supplies.
                                BaseFloatingActionButton(
                                    onClick = { viewModel.onIniciarClick { goToInspecaoMovel(it) } },
                                    title = stringResource(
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
                                modalidadeList = modalidades,
                                kitCameraList = kitCameras,
                                placa = placa,
                                chassi = chassi,
                                ordemServico = ordemServico,
                                isCicloMotor = isCicloMotor,
                                storageBlocked = storageBlocked,
                                modalidadeIndex = modalidadeIndex,
                                kitCameraIndex = kitCameraIndex,
                                onPlacaChange = { viewModel.onPlacaChange(it) },
                                onChassiChange = { viewModel.onChassiChange(it) },
                                onOrdemServicoChange = { viewModel.onOrdemServicoChange(it) },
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
        // Runs on every return to the foreground, not just at creation, so a change in free
        // storage made while the user was elsewhere updates storageLimited and, through it, the
        // start button and error view.
        viewModel.checkStorageLimit()
    }

    /**
     * Sends the id under InspecaoMovelActivity.EXTRA_ID and then finishes this activity, so
     * pressing back from the inspection skips this form instead of returning to it.
     */
    private fun goToInspecaoMovel(id: Int) {
        val intent = Intent(this, InspecaoMovelActivity::class.java)
        intent.putExtra(InspecaoMovelActivity.EXTRA_ID, id)
        startActivity(intent)
        finish()
    }
}

/**
 * Holds no state of its own: every displayed value arrives as a parameter and every edit leaves
 * through a callback, which is what lets the preview below render it with fixed values.
 * storageBlocked defaults to false and both spinner indices default to 0.
 */
@Composable
fun IniciarInspecaoMovelView(
    modifier : Modifier,
    loading : Boolean,
    modalidadeList : List<Modalidade>,
    kitCameraList : List<KitCamera>,
    placa : String,
    chassi : String,
    ordemServico : String,
    isCicloMotor : Boolean,
    storageBlocked : Boolean = false,
    modalidadeIndex : Int = 0,
    kitCameraIndex : Int = 0,
    onPlacaChange : (String) -> Unit,
    onChassiChange : (String) -> Unit,
    onOrdemServicoChange : (String) -> Unit,
    onIsCicloMotorChange : (Boolean) -> Unit,
    onModalidadeChange : (Int) -> Unit,
    onKitCameraChange : (Int) -> Unit,
) {
    Box(modifier = modifier.fillMaxSize()) {
        // Loading only adds a bar along the bottom edge; the fields below stay enabled and
        // editable while it shows.
        if (loading) {
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            )
        }

        // Drawn after the progress bar inside the Box, so it sits on top of the bar wherever the
        // two overlap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .padding(horizontal = 10.dp, vertical = 5.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.modalidade),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.titleSmall
            )
            Row(modifier = Modifier.padding(start = 5.dp, end = 5.dp, bottom = 3.dp)) {
                // Selection travels as a list index, not a Modalidade object; the caller maps the
                // index back to an entry, so the index and list must stay consistent.
                SpinnerModalidade(
                    list = modalidadeList,
                    modalidadeIndex = modalidadeIndex,
                    onSelect = { onModalidadeChange(it) }
                )
            }

            Text(
                text = stringResource(id = R.string.kit_camera),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = MaterialTheme.typography.titleSmall
            )
            Row(modifier = Modifier.padding(start = 5.dp, end = 5.dp, bottom = 3.dp)) {
                // Same index-based contract as the modalidade spinner, applied to the kit camera
                // list.
                SpinnerKitCamera(
                    list = kitCameraList,
                    kitCameraIndex = kitCameraIndex,
                    onSelect = { onKitCameraChange(it) }
                )
            }

            Row(modifier = Modifier.padding(start = 5.dp, bottom = 3.dp)) {
                // weight(1f) makes the label take all leftover width, which pushes the checkbox to
                // the right end of the row.
                Text(
                    text = stringResource(id = R.string.ciclo_motor),
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 16.dp, bottom = 16.dp)
                        .align(Alignment.CenterVertically)
                )
                Checkbox(
                    checked = isCicloMotor,
                    onCheckedChange = { onIsCicloMotorChange(it) }
                )
            }

            // The checkbox switches which identifiers the form asks for: when checked, only the
            // ordem de servico field appears; otherwise placa and chassi appear. Hidden values are
            // not cleared here, so switching back shows whatever the view model still holds.
            if (isCicloMotor) {
                Row(modifier = Modifier.padding(start = 5.dp, end = 5.dp, bottom = 3.dp)) {
                    // Every keystroke is forwarded unchanged; no trimming, case change or length
                    // limit is applied in this view.
                    OutlinedTextField(
                        value = ordemServico,
                        onValueChange = onOrdemServicoChange,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(text = stringResource(id = R.string.ordem_Servico)) },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        singleLine = true
                    )
                }
            } else {
                Row(modifier = Modifier.padding(start = 5.dp, end = 5.dp, bottom = 3.dp)) {
                    // Same raw forwarding as the other fields; singleLine keeps Enter from
                    // inserting a newline, and ImeAction.Next shows a next key on the keyboard.
                    OutlinedTextField(
                        value = placa,
                        onValueChange = onPlacaChange,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(text = stringResource(id = R.string.edit_placa)) },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        singleLine = true
                    )
                }

                Row(modifier = Modifier.padding(start = 5.dp, end = 5.dp, bottom = 3.dp)) {
                    OutlinedTextField(
                        value = chassi,
                        onValueChange = onChassiChange,
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(text = stringResource(id = R.string.edit_chassi)) },
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        singleLine = true
                    )
                }
            }

            // The row is always laid out, but StorageErrorView appears in it only while storage is
            // blocked, always below the input fields.
            Row(modifier = Modifier.padding(top = 3.dp)) {
                if (storageBlocked) StorageErrorView()
            }
        }
    }
}

/**
 * Renders the form with isCicloMotor set to true, so only the ordem de servico field is drawn; the
 * chassi value passed in does not appear. kitCameraIndex and storageBlocked take their defaults, 0
 * and false.
 */
@Preview(showBackground = true)
@Composable
fun IniciarInspecaoMovelViewPreview() {
    // A one-entry list from Modalidade.getSelecionar() is enough for index 0 to point at a real
    // element.
    val modalidadeList = listOf(Modalidade.getSelecionar())
    // One sample KitCamera built positionally, so index 0 of the kit spinner also has an element
    // to show.
    val kitCameraList = listOf(KitCamera(1, "12345678900", 101, "Kit Camera 1", true, "[{\"cameraId\":1,\"cameraName\":\"Camera Frontal\"}]"))

    ITLTheme {
        IniciarInspecaoMovelView(
            modifier = Modifier.fillMaxSize(),
            loading = false,
            modalidadeList = modalidadeList,
            kitCameraList = kitCameraList,
            placa = "",
            chassi = "1HGCM82633A123456",
            ordemServico = "",
            isCicloMotor = true,
            modalidadeIndex = 0,
            onPlacaChange = {},
            onChassiChange = {},
            onOrdemServicoChange = {},
            onIsCicloMotorChange = {},
            onModalidadeChange = {},
            onKitCameraChange = {}
        )
    }
}
