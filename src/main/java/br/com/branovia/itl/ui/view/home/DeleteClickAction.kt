/*
 * A callback that takes one InspecaoMovel and passes it unchanged to the activity viewModel's
 * deleteClick.
 */
package br.com.branovia.itl.ui.view.home

import br.com.branovia.itl.data.entity.InspecaoMovel

class DeleteClickAction(private val activity: HomeActivity) : (InspecaoMovel) -> Unit {
    override fun invoke(inspecaoMovel: InspecaoMovel) {
        activity.viewModel.deleteClick(inspecaoMovel)
    }
}
