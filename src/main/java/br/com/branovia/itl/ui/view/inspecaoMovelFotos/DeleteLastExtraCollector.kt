/*
 * Second step of promoting an extra: once the update of the main row emits, deletes the extra's
 * own row.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import br.com.branovia.itl.data.entity.InspecaoMovelFoto

import kotlinx.coroutines.flow.FlowCollector

class DeleteLastExtraCollector(
    private val viewModel: InspecaoMovelFotosViewModel,
    private val lastExtra: InspecaoMovelFoto,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The extra's data already lives in the main row, so removing this row leaves one copy.
        viewModel.inspecaoMovelFotoRepository.delete(lastExtra).collect(ReloadAfterDeleteCollector(viewModel))
    }
}
