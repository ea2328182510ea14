/*
 * Gives the close button's content as a RowScope composable lambda, rendering the localized close
 * label and taking its onSecondary color from the MaterialTheme in effect during composition.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.branovia.itl.R

val alertDialogConfirmacaoFotoFechar: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.btn_fechar),
        color = MaterialTheme.colorScheme.onSecondary
    )
}
