/*
 * Provides a reusable Material3 alert dialog that can show up to three buttons, an optional title
 * and either a plain or a styled message, with all text drawn in the onSecondary color over a
 * primary-colored container. Each button and the outside-dismiss request only invoke the callbacks
 * the caller passes in. A preview builds a styled message with bold labels to exercise the
 * neutral, confirm and dismiss buttons together.
 */
package br.com.branovia.itl.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

/**
 * The neutral button appears only when buttonNeutralTitle is non-null, so onNeutralClick is
 * ignored without a title; annotedMessage wins over message when both are given.
 */
@Composable
fun AlertDialogCommon(
    title: String?,
    message: String?,
    annotedMessage: AnnotatedString? = null,
    buttonConfirmTitle: String,
    onConfirmClick: () -> Unit,
    buttonNeutralTitle: String? = null,
    onNeutralClick: () -> Unit = {},
    buttonDimissTitle: String,
    onDismissClick: () -> Unit
) {
    // onDismissClick serves both the dismiss button and onDismissRequest, so tapping outside the
    // dialog or pressing back runs the same handler as the dismiss button.
    AlertDialog(
        onDismissRequest = { onDismissClick() },
        confirmButton = {
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // The neutral button shares the confirm slot's Row and is emitted first, placing
                // it to the left of the confirm button.
                buttonNeutralTitle?.let {
                    TextButton(
                        onClick = { onNeutralClick() },
                        modifier = Modifier
                            .padding(horizontal = 0.dp)
                    ) {
                        Text(
                            text = it,
                            color = MaterialTheme.colorScheme.onSecondary
                        )
                    }
                }
                // The confirm button is always shown, with or without a neutral button beside it.
                TextButton(
                    onClick = { onConfirmClick() },
                    modifier = Modifier
                        .padding(horizontal = 0.dp)
                ) {
                    Text(
                        text = buttonConfirmTitle,
                        color = MaterialTheme.colorScheme.onSecondary
                    )
                }
            }
        },
        dismissButton = {
            TextButton(
                onClick = { onDismissClick() }
            ) {
                Text(
                    text = buttonDimissTitle,
                    color = MaterialTheme.colorScheme.onSecondary
                )
            }
        },
        title = {
            title?.let {
                // When title is null the slot lambda emits nothing.
                Text(
                    text = it,
                    color = MaterialTheme.colorScheme.onSecondary,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        },
        text = {
            if (message != null || annotedMessage != null) {
                // The whole text slot stays empty when both message sources are null, so no padded
                // blank area is drawn.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentSize(Alignment.Center),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The elvis on message is only reached when annotedMessage is null, and the
                    // enclosing check then guarantees message is non-null.
                    val text = annotedMessage ?: AnnotatedString(message ?: "")
                    Text(
                        text = text,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 14.dp),
                        color = MaterialTheme.colorScheme.onSecondary
                    )
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.primary,
        tonalElevation = 8.dp,
    )
}

@Preview(showBackground = true)
@Composable
fun AlertDialogCommonPreview() {
    val annotated = buildAnnotatedString {
        append("Atualizar:")
        // The range 0 to 10 covers exactly the ten characters of "Atualizar:", making that label
        // bold.
        addStyle(
            SpanStyle(
                fontWeight = FontWeight.Bold
            ),
            start = 0,
            end = 10
        )
        append(" Usa a mesma inspeção e reenvia mídias alteradas ou pendentes. É a opção recomendada para manter a consistência dos registros.\n")
        // length is read before appending, so the bold range starting here covers the nine
        // characters of "Reenviar:" however long the preceding text is.
        val startReenviar = length
        append("Reenviar:")
        addStyle(
            SpanStyle(
                fontWeight = FontWeight.Bold
            ),
            start = startReenviar,
            end = startReenviar + 9
        )
        append(" Cria uma nova inspeção, enviando todas as mídias novamente. Pode causar duplicidade e inconsistências. Use apenas se necessário.")
    }

    // Maps "Atualizar" to the neutral button and "Reenviar" to confirm, with no-op callbacks.
    AlertDialogCommon(
        title = "Gostaria de atualizar a vistoria ou reenviar?",
        message = null,
        annotedMessage = annotated,
        buttonConfirmTitle = "Reenviar",
        onConfirmClick = {},
        buttonNeutralTitle = "Atualizar",
        buttonDimissTitle = "Cancelar",
        onDismissClick = {}
    )
}
