/*
 * A no-argument callback that forwards a click to the activity viewModel's onDismissReenvio.
 */
package br.com.branovia.itl.ui.view.home

class DismissReenvioClick(private val activity: HomeActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onDismissReenvio()
    }
}
