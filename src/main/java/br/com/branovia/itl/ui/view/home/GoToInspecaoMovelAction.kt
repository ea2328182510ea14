/*
 * A callback that takes one InspecaoMovel and calls the activity's goToInspecaoMovelActivity
 * directly, without going through the viewModel.
 */
package br.com.branovia.itl.ui.view.home

import br.com.branovia.itl.data.entity.InspecaoMovel

class GoToInspecaoMovelAction(private val activity: HomeActivity) : (InspecaoMovel) -> Unit {
    override fun invoke(inspecaoMovel: InspecaoMovel) {
        activity.goToInspecaoMovelActivity(inspecaoMovel)
    }
}
