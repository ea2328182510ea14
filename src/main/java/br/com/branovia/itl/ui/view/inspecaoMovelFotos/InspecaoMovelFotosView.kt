/*
 * Draws the inspection photo screen: a full-size photo list whose taps all go to
 * InspecaoMovelFotosViewModel, with dialogs layered over it in the same Box. Each dialog appears
 * only while its view-model flag is true, and its buttons call back into the same view model.
 * Camera actions receive the caller's ActivityResultLauncher, so camera results return to the host
 * that owns that launcher.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.common.AlertDialogCommon
import br.com.branovia.itl.ui.view.inspecaoMovelFotos.components.AlertDialogConfirmacaoFoto
import br.com.branovia.itl.ui.view.inspecaoMovelFotos.components.ListFotosInspecao

@Composable
fun InspecaoMovelFotosView(
    activity: Activity,
    someActivityResultLauncher: ActivityResultLauncher<Intent>,
    viewModel: InspecaoMovelFotosViewModel,
){

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // Callbacks are positional, so their order must match ListFotosInspecao's parameters; the
        // second and sixth both open the camera, the sixth passing true as an extra argument, and
        // the last passes true to onEditFotoClick, unlike the confirmation dialog's edit button.
        ListFotosInspecao(
            Modifier.fillMaxSize(),
            viewModel._reloadTrigger.collectAsState(),
            viewModel.fotosInspecao.collectAsState(),
            { foto-> viewModel.onOpenCameraClick(foto, someActivityResultLauncher) },
            { foto-> viewModel.onDeleteClick(foto) },
            { fotoPreview-> viewModel.onPreviewClick(activity, fotoPreview) },
            { foto-> viewModel.onStandardClick(foto) },
            { foto-> viewModel.onOpenCameraClick(foto, someActivityResultLauncher, true) },
            { foto-> viewModel.onEditFotoClick(activity, true, foto) })
        // collectAsState subscribes during composition, so a flag change in the view model shows
        // or hides its dialog on recomposition; the four flags are checked independently, so
        // several dialogs can be drawn at once if more than one is true.
        if(viewModel.showDialogConfirmacao.collectAsState().value){
                 // The dialog gets the application context, while the edit action below still
                 // receives the activity itself.
                 val context = activity.applicationContext
                 AlertDialogConfirmacaoFoto(
                     context,
                     onButtonConfirmClick = {
                         viewModel.onConfirmFotoClick()
                     },
                     onButtonEditClick = {
                         viewModel.onEditFotoClick(activity)
                     },
                     onButtonCloseClick = {
                         viewModel.onCancelFotoClick()
                     },
                     inspecaoMovelFoto = viewModel.getCurrentInspecaoMovelFoto()
                 )
        }
        // Yes falls back to the device camera through openCamera; No goes to onDismissSemCameraIp.
        if (viewModel.showDialogSemCameraIp.collectAsState().value) {
            AlertDialogCommon(
                stringResource(R.string.alerta),
                stringResource(R.string.erro_camera_nao_encontrada),
                buttonConfirmTitle = stringResource(R.string.btn_sim),
                onConfirmClick = { viewModel.openCamera(someActivityResultLauncher) },
                buttonDimissTitle = stringResource(R.string.btn_nao), onDismissClick = { viewModel.onDismissSemCameraIp() }
            )
        }
        // onConfirmDeleteClick takes no photo, so it acts on state the view model kept from the
        // earlier onDeleteClick call.
        if (viewModel.showDialogDelete.collectAsState().value) {
            AlertDialogCommon(
                stringResource(R.string.atencao),
                stringResource(R.string.deseja_confirmar_excluir_foto),
                buttonConfirmTitle = stringResource(R.string.btn_sim),
                onConfirmClick = { viewModel.onConfirmDeleteClick() },
                buttonDimissTitle = stringResource(R.string.btn_nao), onDismissClick = { viewModel.onDialogDeleteDismiss() }
            )
        }
        // Cancel shares onDismissSemCameraIp with the missing-IP-camera dialog above.
        if(viewModel.showDialogCameraIpOrDevice.collectAsState().value){
            AlertDialogCommon(
                title =  stringResource(R.string.selecionar_camera),
                stringResource(R.string.camera_ip_or_device),
                buttonConfirmTitle = "Dispositivo",
                onConfirmClick = { viewModel.openCamera(someActivityResultLauncher) },
                buttonNeutralTitle = stringResource(R.string.camera_ip), onNeutralClick = { viewModel.openCameraIp(someActivityResultLauncher) },
                buttonDimissTitle = stringResource(R.string.btn_cancelar), onDismissClick = { viewModel.onDismissSemCameraIp() }
            )
        }
    }
}
