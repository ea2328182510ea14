/*
 * Holds two fixed composable lambdas for the stream player screen: a camera icon labelled for
 * capture and a back-arrow icon. Both are tinted with the theme's secondary color. As object
 * fields, each lambda is created once and reused wherever it is passed as icon content.
 */
package br.com.branovia.itl.ui.view.streamPlayer

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

internal object ComposableSingletonsStreamPlayerActivityKt {

    internal val captureIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.CameraAlt,
            contentDescription = "Captura",
            tint = MaterialTheme.colorScheme.secondary
        )
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Voltar",
            tint = MaterialTheme.colorScheme.secondary
        )
    }
}
