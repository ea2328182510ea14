/*
 * Navigation destination content that ignores its animation scope and back-stack entry and draws
 * InspecaoMovelFotosView with the activity, the activity's photo result launcher and the photo
 * view model.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import br.com.branovia.itl.ui.view.inspecaoMovelFotos.InspecaoMovelFotosView

internal class FotosViewContent(private val activity: InspecaoMovelActivity) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry
    ) {
        InspecaoMovelFotosView(
            activity,
            activity.fotosActivityResultLauncher,
            activity.inspecaoMovelFotosViewModel,
        )
    }
}
