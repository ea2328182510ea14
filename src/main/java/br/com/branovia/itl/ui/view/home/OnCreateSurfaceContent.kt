/*
 * The outermost home layer: a full-size surface painted with the theme background that hosts the
 * drawer.
 */
package br.com.branovia.itl.ui.view.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Both fields are passed unchanged to the drawer layer.
 */
internal class OnCreateSurfaceContent(
    private val alertDialogSelecaoKitCameraExpanded: MutableStateFlow<Boolean>,
    private val activity: HomeActivity,
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = MaterialTheme.colorScheme.background,
            content = { OnCreateDrawerContent(alertDialogSelecaoKitCameraExpanded, activity)() }
        )
    }
}
