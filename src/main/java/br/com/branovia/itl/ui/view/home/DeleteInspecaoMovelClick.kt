/*
 * A no-argument callback that calls deleteInspecaoMovel on the activity's viewModel without
 * passing any item.
 */
package br.com.branovia.itl.ui.view.home

class DeleteInspecaoMovelClick(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.deleteInspecaoMovel()
    }
}
