/*
 * Builds a screen that lists the inspection photos of a movement and lets the user capture, delete
 * and send them. MovimentoActivity reads every piece of screen state from MovimentoViewModel
 * through collectAsState, so each change in the view model recomposes the matching dialog, button
 * or list. User actions go straight back to view model methods. Photo capture starts an external
 * activity through a launcher, and its result is reported back to the view model. The launcher has
 * to be registered in onCreate before any list item can trigger a capture.
 */
package br.com.branovia.itl.ui.view.movimento

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.branovia.itl.R
import br.com.branovia.itl.data.remote.sql.dto.InspecaoMovelFoto
import br.com.branovia.itl.ui.common.BaseFloatingActionButton
import br.com.branovia.itl.ui.common.BaseScaffold
import br.com.branovia.itl.ui.common.form.ArrowIconButton
import br.com.branovia.itl.ui.common.form.BaseIconButton
import br.com.branovia.itl.ui.theme.ITLTheme
import br.com.branovia.itl.ui.view.movimento.components.AlertDialogRestoreMovimento
import br.com.branovia.itl.ui.view.movimento.components.AlertDialogSelecaoLinhaInspecao
import br.com.branovia.itl.ui.view.movimento.components.ItemFotoInspecaoView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MovimentoActivity() : Hilt_MovimentoActivity() {
    companion object {
        const val TAG = "MovimentoActivity"
    }
    /**
     * viewModels() creates the view model lazily and scopes it to this activity, so its state
     * survives configuration changes such as rotation.
     */
    val viewModel: MovimentoViewModel by viewModels()
    /**
     * This is assigned in onCreate and is only read from the capture click lambda, which cannot
     * run before onCreate has finished.
     */
    lateinit var someActivityResultLauncher: ActivityResultLauncher<Intent>
    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // The launcher is registered here because AndroidX only allows registerForActivityResult
        // before the activity is started; registering it later throws IllegalStateException.
        super.onCreate(savedInstanceState)

        // Configurar ActivityResultLauncher antes de `setContent`
        someActivityResultLauncher = registerForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult()
        ) { result ->
            when (result.resultCode) {
                // Only a successful result lets the view model record the captured photo.
                Activity.RESULT_OK -> {
                    viewModel.onCaptureFoto()
                }

                // Result code 2 is handled silently, so no error snackbar is shown for it.
                2 -> {
                    // Do nothing.

                }

                else -> {
                    // Every other result code, including RESULT_CANCELED, ends up here as an
                    // error.
                    viewModel.showError("Erro ao capturar foto.")
                }
            }
        }

        // Configura o conteúdo
        setContent {
            ITLTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // The remembered state keeps the top bar scroll position across
                    // recompositions.
                    val topAppBarState = rememberTopAppBarState()
                    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)

                    // The restore dialog stays on screen while this flag is true. When there is no
                    // previous inspection line, a fixed fallback text is shown instead of its
                    // name.
                    if (viewModel.alertDialogRestoreMovimentoOpened.collectAsState().value) {
                        AlertDialogRestoreMovimento(
                            { viewModel.onRestoreMovimentoClick() },
                            { viewModel.onNewMovimentoClick() },
                            (viewModel.oldLinhaInspecao.collectAsState().value)?.nome
                                ?: "Nome não identificado."
                        )
                    }

                    if (viewModel.alertDialogLinhaInspecaoOpened.collectAsState().value) {
                        val linhasInspecao = viewModel.linhasInspecao.collectAsState().value
                        // When the flag is open but the list is null or empty, no dialog is shown
                        // at all.
                        if (!linhasInspecao.isNullOrEmpty()) {
                            // Pressing dismiss closes the activity, so the screen cannot be used
                            // until a line is confirmed.
                            AlertDialogSelecaoLinhaInspecao(
                                { viewModel.onButtonAlertConfirmClick() },
                                { finish() },
                                stringResource(R.string.selecione_linha_inspecao),
                                viewModel.linhasInspecao.collectAsState().value,
                                viewModel.linhaInspecaoIndexSelected.collectAsState().value,
                                viewModel.alertDialogLinhaInspecaoExtended.collectAsState().value,
                                { viewModel.onLinhaInspecaoExpanded(it) },
                                { viewModel.onLinhaInspecaoIndexSelected(it) }
                            )
                        }
                    }

                    BaseScaffold(
                        stringResource(R.string.btn_iniciar_movimento),
                        viewModel.snackbarHostState.collectAsState().value,
                        scrollBehavior,
                        {
                            ArrowIconButton {
                                finish()
                            }
                        },
                        {
                            // The delete-all action only appears when the list has items and at
                            // least one of them has been captured.
                            if (viewModel.fotosInspecao.collectAsState().value.isNotEmpty() &&
                                viewModel.anyFotosCaptured.collectAsState().value
                            ) {
                                BaseIconButton(
                                    { viewModel.deleteAllFotos() },
                                    Icons.Filled.Delete
                                )
                            }
                        },
                        {
                            // The send button is hidden until every photo is captured and is also
                            // hidden while loading is true, so it cannot be pressed again during a
                            // send.
                            if (viewModel.allFotosCaptured.collectAsState().value && !viewModel.loading.collectAsState().value) {
                                BaseFloatingActionButton(
                                    onClick = { viewModel.insertInspecaoMovel() },
                                    title = stringResource(R.string.btn_enviar),
                                    icon = Icons.Filled.Send
                                )
                            }
                        }
                    ) { innerPadding ->
                        Box(
                            modifier = Modifier
                                .padding(innerPadding)
                                .fillMaxSize(),
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The progress bar sits at the bottom of the content box, on top of
                            // the list, and is shown only while loading.
                            if (viewModel.loading.collectAsState().value) {
                                LinearProgressIndicator(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .align(Alignment.BottomCenter)
                                )
                            }


                            // The list receives State objects instead of plain values, so the
                            // reads happen inside ListFotoInspecao and only that part recomposes
                            // when the photos or the reload trigger change.
                            ListFotoInspecao(
                                applicationContext,
                                Modifier.fillMaxSize(),
                                viewModel._reloadTrigger.collectAsState(),
                                viewModel.fotosInspecao.collectAsState(),
                                {
                                    // The tapped photo and the launcher are passed together. The
                                    // outcome comes back through the result callback registered in
                                    // onCreate, not through this call.
                                    viewModel.captureFoto(
                                        it,
                                        someActivityResultLauncher
                                    )
                                },
                                { viewModel.deletePhoto(it) }
                            )
                        }
                    }
                }
            }
        }

    }
}

/**
 * Shows one ItemFotoInspecaoView for each photo in results and forwards the capture and delete
 * clicks unchanged.
 */
@Composable
fun ListFotoInspecao(
    context: Context,
    modifier: Modifier = Modifier,
    sideEffect: State<Int>,
    results: State<List<InspecaoMovelFoto>>,
    onCaptureClick: (InspecaoMovelFoto) -> Unit,
    onDeleteClick: (InspecaoMovelFoto) -> Unit,
) {
    LazyColumn(
        modifier = modifier.padding(top = 10.dp)
    ) {
        // isLast is true only for the final index; with three photos, only index 2 gets it. Each
        // item reads sideEffect.value, so a change to that counter recomposes every visible item.
        itemsIndexed(results.value) { index, imageItem ->
            ItemFotoInspecaoView(
                context = context,
                isLast = index == results.value.size - 1,
                sideEffect = sideEffect.value,
                inspecaoMovelFoto = imageItem,
                onCaptureClick = onCaptureClick,
                onPreviewClick = {},
                onDeleteClick = onDeleteClick
            )
        }
    }
}
