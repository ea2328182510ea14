/*
 * Holds three fixed composable lambdas for a dialog: two button labels with a RowScope receiver,
 * so they fit a button's content slot, and a title. Each one takes its text color from onSecondary
 * in the current MaterialTheme.
 */
package br.com.branovia.itl.ui.view.home.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.branovia.itl.R

internal object ComposableSingletonsAlertDialogSelecaoKitCameraKt {
  internal val confirmButtonText : @Composable (RowScope.() -> Unit) = @Composable {
    Text(
      text = stringResource(id = R.string.btn_confirmar),
      color = MaterialTheme.colorScheme.onSecondary
    )
  }
  internal val closeButtonText : @Composable (RowScope.() -> Unit) = @Composable {
    Text(
      text = stringResource(id = R.string.btn_fechar),
      color = MaterialTheme.colorScheme.onSecondary
    )
  }
  /**
   * Unlike the button labels, this text is a literal rather than a string resource, so it does not
   * change with the device locale.
   */
  internal val title : @Composable (() -> Unit) = @Composable {
    Text(
      text = "Selecionar Kit Camera Padrão",
      color = MaterialTheme.colorScheme.onSecondary,
      style = MaterialTheme.typography.titleMedium
    )
  }
}
