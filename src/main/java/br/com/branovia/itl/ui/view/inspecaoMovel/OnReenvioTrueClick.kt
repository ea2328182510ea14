/*
 * Invokes onReenvioClick on the activity's view model with true, passing
 * goToEnvioInspecaoMovelActivity as callback.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

class OnReenvioTrueClick(
    private val activity: InspecaoMovelActivity
) : () -> Unit {
    override fun invoke() {
        activity.inspecaoMovelViewModel.onReenvioClick(
            true,
            activity::goToEnvioInspecaoMovelActivity
        )
    }
}
