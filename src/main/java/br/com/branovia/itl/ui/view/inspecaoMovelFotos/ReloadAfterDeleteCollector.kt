/*
 * Ends the delete chain: refreshes the photo list, bumps the reload trigger and stops the loader.
 * The emitted value is ignored.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import kotlinx.coroutines.flow.FlowCollector

class ReloadAfterDeleteCollector(
    private val viewModel: InspecaoMovelFotosViewModel,
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        viewModel.populateInspecaoMovelFotoList()
        viewModel._reloadTrigger.tryEmit(viewModel._reloadTrigger.value + 1)
        viewModel.stopLoader()
    }
}
