/*
 * Draws the inspection video screen from view model state and sends user actions back to it.
 * Loading and delete-dialog flags are collected as Compose state, so the screen recomposes when
 * they change. List item callbacks call into the view model: capture and extra capture go through
 * the shared result launcher, preview uses the activity as context, and delete opens a
 * confirmation step that ends in confirm or dismiss.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelVideos

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.common.AlertDialogCommon
import br.com.branovia.itl.ui.common.progress.AlertDialogProgress
import br.com.branovia.itl.ui.view.inspecaoMovelVideos.components.ListVideoInspecao

/**
 * The launcher is received from outside, so the capture handlers only hand it to the view model
 * and do not register it here.
 */
@Composable
fun InspecaoMovelVideosView(
    activity: Activity,
    someActivityResultLauncher: ActivityResultLauncher<Intent>,
    viewModel: InspecaoMovelVideosViewModel,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {

        // Collecting the flow lets the progress dialog appear and disappear on its own as loading
        // changes.
        val isLoading by viewModel.loading.collectAsState()

        // The dialog needs both values to be true, so a loading state without isProcessing shows
        // only the list.
        if (isLoading && viewModel.isProcessing) {
            AlertDialogProgress(
                title = "Vídeo em processamento...",
                description = "Aguarde, esse processo poder levar alguns segundos.",
            )
        }

        // Lista de vídeos
        ListVideoInspecao(
            modifier = Modifier.fillMaxSize(),
            sideEffect = viewModel._reloadTrigger.collectAsState(),
            results = viewModel.inspecaoMovelVideoList.collectAsState(),
            onCaptureClick = { inspecaoMovelVideo ->
                viewModel.onCaptureClick(
                    inspecaoMovelVideo = inspecaoMovelVideo,
                    activityResultLauncher = someActivityResultLauncher
                )
            },

            onDeleteClick = { inspecaoMovelVideo ->
                viewModel.onDeleteVideoClick(inspecaoMovelVideo)
            },
            onPreviewClick = { inspecaoMovelVideo ->
                viewModel.onPreviewClick(
                    context = activity,
                    inspecaoMovelVideo = inspecaoMovelVideo,
                )
            },
            onAddExtraClick = { inspecaoMovelVideo ->
                viewModel.onCaptureClick(
                    inspecaoMovelVideo = inspecaoMovelVideo,
                    isExtra = true,
                    activityResultLauncher = someActivityResultLauncher
                )
            },
        )

        // The confirmation dialog is composed on every recomposition while this flag is true. It
        // stays visible until the view model sets the flow back to false.
        val showDialogDelete by viewModel.showDialogDelete.collectAsState()
        if (showDialogDelete) {
            // The yes button calls onConfirmDelete and the no button calls onDismissDeleteDialog,
            // so both outcomes go back through the view model.
            AlertDialogCommon(
                title = stringResource(id = R.string.atencao),
                message = stringResource(id = R.string.deseja_confirmar_excluir_video),
                buttonConfirmTitle = stringResource(id = R.string.btn_sim),
                onConfirmClick = {
                    viewModel.onConfirmDelete()
                },
                buttonDimissTitle = stringResource(id = R.string.btn_nao),
                onDismissClick = {
                    viewModel.onDismissDeleteDialog()
                }
            )
        }
    }
}
