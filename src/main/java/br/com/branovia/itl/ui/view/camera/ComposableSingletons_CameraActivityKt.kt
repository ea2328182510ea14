/*
 * Holds a reusable composable lambda that reads the current screen density from the composition
 * and hands it to GridOverlay for drawing.
 */
package br.com.branovia.itl.ui.view.camera

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import br.com.branovia.itl.ui.view.camera.components.GridOverlay

internal object ComposableSingletons_CameraActivityKt {
    // Grid overlay shown inside the camera's AnimatedVisibility block
    internal val gridOverlay: @Composable AnimatedVisibilityScope.() -> Unit = {
        val density = LocalDensity.current.density
        GridOverlay(density)
    }
}
