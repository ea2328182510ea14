/*
 * A no-argument callback calling viewModel.onConfirmUpdateClick with the activity's
 * goToEnvioInspecaoMovelActivity as a bound reference.
 */
package br.com.branovia.itl.ui.view.home

class ConfirmUpdateClick(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onConfirmUpdateClick(activity::goToEnvioInspecaoMovelActivity)
    }
}
