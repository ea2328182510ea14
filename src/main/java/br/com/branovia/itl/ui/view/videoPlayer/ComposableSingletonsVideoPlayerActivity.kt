/*
 * Provides two reusable composable lambdas for the video player screen: a theme-tinted back arrow
 * and a confirm label, the label typed as a RowScope extension so it fits row-scoped slots such as
 * button content.
 */
package br.com.branovia.itl.ui.view.videoPlayer

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.branovia.itl.R

/**
 * As object vals, each lambda is created once, so every caller shares the same instance.
 */
@Suppress("ktlint:standard:function-naming")
object ComposableSingletonsVideoPlayerActivityKt {
    // Back navigation icon
    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Voltar",
            tint = MaterialTheme.colorScheme.secondary,
        )
    }

    // Confirm button label
    internal val confirmText: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.btn_confirmar), color = MaterialTheme.colorScheme.onSecondary)
    }
}
