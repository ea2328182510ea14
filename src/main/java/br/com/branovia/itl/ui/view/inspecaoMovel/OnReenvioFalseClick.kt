/*
 * Invokes onReenvioClick on the activity's view model with false, passing
 * goToEnvioInspecaoMovelActivity as callback.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

class OnReenvioFalseClick(
    private val activity: InspecaoMovelActivity
) : () -> Unit {
    override fun invoke() {
        activity.inspecaoMovelViewModel.onReenvioClick(
            false,
            activity::goToEnvioInspecaoMovelActivity
        )
    }
}
