/*
 * Last step after an extra is removed: renumbers the remaining extras of the category, then
 * refreshes the screen and stops the loader.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import br.com.branovia.itl.data.entity.InspecaoMovelFoto

import kotlinx.coroutines.flow.FlowCollector

class ExtraFotosCollector(
    private val viewModel: InspecaoMovelFotosViewModel,
    private val foto: InspecaoMovelFoto,
) : FlowCollector<List<InspecaoMovelFoto>?> {
    override suspend fun emit(value: List<InspecaoMovelFoto>?) {
        // A null result is treated as empty, so only the refresh runs.
        val extras = value.orEmpty().filter { f ->
            f.codCategoriaFoto == foto.codCategoriaFoto && f.extra
        }
        for ((index, extra) in extras.withIndex()) {
            // Extras are renumbered in list order starting at 2. Three extras get 2, 3 and 4,
            // which closes any gap left by the deleted one.
            viewModel.inspecaoMovelFotoRepository.update(extra.copy(amostra = index + 2))
                .collect(NoOpFlowCollector)
        }
        viewModel.populateInspecaoMovelFotoList()
        viewModel._reloadTrigger.tryEmit(viewModel._reloadTrigger.value + 1)
        viewModel.stopLoader()
    }
}
