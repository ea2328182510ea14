/*
 * Shows a modal question about an unsent movimento of the named line. What each button does is
 * left to the caller through onConfirm and onDismiss, and the dialog changes no state itself.
 */
package br.com.branovia.itl.ui.view.movimento.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Pergunta se o movimento salvo da linha de inspeção deve ser restaurado. Sim restaura, Não
 * começa um novo movimento.
 */
@Composable
fun AlertDialogRestoreMovimento(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    nomeLinha: String,
) {
    // onDismissRequest does nothing, so back press or a tap outside leaves the dialog up. It goes
    // away only when the caller stops composing it.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            TextButton(onClick = onConfirm, content = ComposableSingletonsAlertDialogRestoreMovimento.confirmButtonText)
        },
        dismissButton = {
            TextButton(onClick = onDismiss, content = ComposableSingletonsAlertDialogRestoreMovimento.dismissButtonText)
        },
        title = ComposableSingletonsAlertDialogRestoreMovimento.title,
        text = {
            Text(
                text = "Existe um movimento não enviado da linha $nomeLinha. Deseja restaurá-lo?",
                color = MaterialTheme.colorScheme.onSecondary
            )
        },
        containerColor = MaterialTheme.colorScheme.primary,
        tonalElevation = 8.dp
    )
}
