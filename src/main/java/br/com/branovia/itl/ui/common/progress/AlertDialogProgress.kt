/*
 * Shows a blocking progress dialog with a title, a spinning indicator, an optional description and
 * up to two optional buttons, all coloured from the Material theme with secondary-coloured content
 * on a primary-coloured container. Each button appears only when both its label and its callback
 * are given. The dialog cannot be closed by the user on its own, so the caller controls its
 * lifetime by deciding whether to compose it.
 */
package br.com.branovia.itl.ui.common.progress

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Composable
fun AlertDialogProgress(
    title: String,
    description: String? = null,
    buttonConfirmTitle: String? = null,
    onConfirmClick: (() -> Unit)? = null,
    buttonDimissTitle: String? = null,
    onDismissClick: (() -> Unit)? = null
) {
    // The empty onDismissRequest means a back press or a tap outside does nothing; the dialog
    // stays until the caller stops calling this function.
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            if(onConfirmClick != null && buttonConfirmTitle != null) {
                // Rendered only when both onConfirmClick and buttonConfirmTitle are non-null, so a
                // label with a null callback shows no button at all.
                Button(
                    onClick = {
                        onConfirmClick()
                    }
                ) {
                    Text(
                        text = buttonConfirmTitle,
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        },
        dismissButton = {
            if(onDismissClick != null && buttonDimissTitle != null) {
                // Follows the same rule as the confirm button: onDismissClick and
                // buttonDimissTitle must both be non-null, otherwise the slot stays empty.
                Button(
                    onClick = {
                        onDismissClick()
                    }
                ) {
                    Text(
                        text = buttonDimissTitle,
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        },
        title = {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.secondary,
                style = MaterialTheme.typography.titleMedium
            )
        },
        text = {
            Column(
                modifier = Modifier.fillMaxWidth().padding(top = 10.dp, bottom = 10.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // No progress value is passed, so the indicator spins indefinitely rather than
                // showing a fraction.
                CircularProgressIndicator(
                    modifier = Modifier.width(64.dp),
                    color = MaterialTheme.colorScheme.secondary,
                )
                // When description is null, only the spinner is shown; otherwise the text sits
                // 35dp below it.
                if(description!=null) {
                    Text(
                        modifier = Modifier.padding(top = 35.dp),
                        text = description,
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
        },
        containerColor = MaterialTheme.colorScheme.primary,
        tonalElevation = 3.dp,
    )
}


@Preview
@Composable
fun AlertDialogProgressPreview() {
    // With only a title, the preview shows the spinner with no description and no buttons.
    AlertDialogProgress(
        title = "Carregando..."
    )
}
