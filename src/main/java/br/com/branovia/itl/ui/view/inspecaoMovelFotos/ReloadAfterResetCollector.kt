/*
 * Ends the reset branch with the same refresh, trigger bump and loader stop, but accepts the
 * non-null Int from update.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import kotlinx.coroutines.flow.FlowCollector

class ReloadAfterResetCollector(
    private val viewModel: InspecaoMovelFotosViewModel,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        viewModel.populateInspecaoMovelFotoList()
        viewModel._reloadTrigger.tryEmit(viewModel._reloadTrigger.value + 1)
        viewModel.stopLoader()
    }
}
