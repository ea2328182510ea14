/*
 * Shows a modal dialog that asks the user to confirm a changed inspection photo, with a preview of
 * that photo's temporary image from the app's internal files directory. Each button only calls the
 * matching caller callback for edit, confirm or close, so what happens to the temporary file is up
 * to the caller. Coil loads the preview asynchronously from a path built from the photo's id.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos.components

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import coil.compose.rememberAsyncImagePainter
import java.io.File

/**
 * The context is used only to find filesDir, and inspecaoMovelFoto supplies nome for the title and
 * id for the preview file name.
 */
@Composable
fun AlertDialogConfirmacaoFoto(
    context: Context,
    onButtonConfirmClick: () -> Unit,
    onButtonEditClick: () -> Unit,
    onButtonCloseClick: () -> Unit,
    inspecaoMovelFoto: InspecaoMovelFoto
) {
    // The container is drawn in the primary color, so the title text uses onSecondary instead of
    // the default dialog text color.
    AlertDialog(
        // Dismiss requests are ignored; the dialog only closes through its buttons
        onDismissRequest = { },
        confirmButton = {
            Row (
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // Edit and confirm share one Row in the confirm slot, and SpaceBetween puts edit
                // to the left of confirm.
                TextButton(
                    onClick = { onButtonEditClick() },
                    content = { Icon(Icons.Default.Edit, contentDescription = "Editar") }
                )
                TextButton(
                    onClick = { onButtonConfirmClick() },
                    content = { Icon(Icons.Default.Check, contentDescription = "Confirmar") }
                )
            }
        },
        dismissButton = {
            TextButton(
                onClick = { onButtonCloseClick() },
                content = { Icon(Icons.Default.Close, contentDescription = "Fechar") },
                modifier = Modifier.padding(start = 8.dp)
            )
        },
        title = {
            Text(
                text = "Confirmar Alteração da Foto ${inspecaoMovelFoto.nome}",
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSecondary
            )
        },
        text = {
            Column (
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // The preview path is filesDir plus "<id>_temp.jpg", so id 42 reads "42_temp.jpg",
                // and that file must be written before the dialog is shown. The height is fixed at
                // 185dp and the image is centered inside it.
                Image (
                    painter = rememberAsyncImagePainter(File(context.filesDir, "${inspecaoMovelFoto.id}_temp.jpg")),
                    contentDescription = null,

                    modifier = Modifier
                        .fillMaxWidth()
                        .requiredHeight(185.dp)
                        .wrapContentSize(Alignment.Center)
                )

            }
        },
        containerColor = MaterialTheme.colorScheme.primary,
        tonalElevation = 8.dp
    )
}
