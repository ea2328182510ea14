/*
 * Back-arrow click handler that closes the activity unless the inspection view model is still
 * loading.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

internal class ArrowBackClick(private val activity: InspecaoMovelActivity): () -> Unit {
    override fun invoke() {
        if (!activity.inspecaoMovelViewModel.loading.value) {
            activity.finish()
        }
    }
}
