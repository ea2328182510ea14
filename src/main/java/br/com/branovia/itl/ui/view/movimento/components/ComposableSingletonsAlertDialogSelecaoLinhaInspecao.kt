/*
 * Provides confirm and close button labels as composable lambdas with a RowScope receiver, each
 * drawing a string resource in the theme's onSecondary color read at composition time; because
 * they live in an object, the same lambda instances are reused.
 */
package br.com.branovia.itl.ui.view.movimento.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.branovia.itl.R

object ComposableSingletonsAlertDialogSelecaoLinhaInspecao {

    internal val confirmButtonText: @Composable RowScope.() -> Unit = {
        val onSecondary = MaterialTheme.colorScheme.onSecondary
        Text(
            text = stringResource(R.string.btn_confirmar),
            color = onSecondary
        )
    }

    /**
     * Identical to the confirm text except for the string resource, so any change to the button
     * text styling has to be made in both lambdas.
     */
    internal val closeButtonText: @Composable RowScope.() -> Unit = {
        val onSecondary = MaterialTheme.colorScheme.onSecondary
        Text(
            text = stringResource(R.string.btn_fechar),
            color = onSecondary
        )
    }
}
