/*
 * Holds reusable composable lambdas for a dialog's confirm button text, dismiss button text and
 * title. Each lambda resolves its string resource and reads the theme's onSecondary color when it
 * is composed, so it follows the current theme and locale.
 */
package br.com.branovia.itl.ui.view.movimento.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.branovia.itl.R

object ComposableSingletonsAlertDialogRestoreMovimento {

    /**
     * The RowScope receiver matches the content slot of Material 3 buttons, so this lambda can be
     * passed directly as a button's content.
     */
    internal val confirmButtonText: @Composable RowScope.() -> Unit = {
        val onSecondary = MaterialTheme.colorScheme.onSecondary

        Text(
            text = stringResource(R.string.btn_sim),
            color = onSecondary
        )
    }

    internal val dismissButtonText: @Composable RowScope.() -> Unit = {
        val onSecondary = MaterialTheme.colorScheme.onSecondary

        Text(
            text = stringResource(R.string.btn_nao),
            color = onSecondary
        )
    }

    /**
     * Unlike the button texts, this has no receiver, and it adds the titleLarge style to the
     * onSecondary color.
     */
    internal val title: @Composable () -> Unit = {
        val onSecondary = MaterialTheme.colorScheme.onSecondary

        Text(
            text = stringResource(R.string.atencao),
            color = onSecondary,
            style = MaterialTheme.typography.titleLarge
        )
    }
}
