/*
 * Registers the inspection screen's "fotos" and "videos" Compose destinations on a
 * NavGraphBuilder, giving each the activity and its activity-owned launcher and view model.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import br.com.branovia.itl.ui.view.inspecaoMovelVideos.InspecaoMovelVideosView

class InspecaoMovelNavGraph(
    private val activity: InspecaoMovelActivity
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navHost: NavGraphBuilder) {
        // FotosViewContent is built anew on each composition and called with the lambda's receiver
        // scope and back stack entry.
        navHost.composable(
            route = "fotos",
            content = { FotosViewContent(activity)(this, it) }
        )

        navHost.composable("videos") {
            InspecaoMovelVideosView(
                activity = activity,
                someActivityResultLauncher = activity.videosActivityResultLauncher,
                viewModel = activity.inspecaoMovelVideosViewModel
            )
        }
    }
}
