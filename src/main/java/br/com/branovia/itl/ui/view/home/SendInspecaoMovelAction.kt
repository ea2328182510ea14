package br.com.branovia.itl.ui.view.home

import br.com.branovia.itl.data.entity.InspecaoMovel

class SendInspecaoMovelAction(private val activity: HomeActivity) : (InspecaoMovel) -> Unit {
    override fun invoke(inspecaoMovel: InspecaoMovel) {
        // Navigation is given to the view model as a bound method reference on the activity.
        activity.viewModel.sendInspecaoMovel(inspecaoMovel, activity::goToEnvioInspecaoMovelActivity)
    }
}
