/*
 * Send-button click handler that asks the inspection view model to send the inspection.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

internal class SendClick(private val activity: InspecaoMovelActivity): () -> Unit {
    override fun invoke() {
        activity.inspecaoMovelViewModel.enviarInspecaoMovel()
    }
}
