package br.com.branovia.itl.ui.view.home

class ConfirmUpdateClick(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onConfirmUpdateClick(activity::goToEnvioInspecaoMovelActivity)
        // This runs after onConfirmUpdateClick. inspecaoMovel.value must be non-null by then, or
        // !! throws.
        activity.goToEnvioInspecaoMovelActivity(activity.viewModel.inspecaoMovel.value!!, false)
    }
}
