/*
 * Bridges an update to the renumbering step: loads every photo of the current inspection and
 * passes them to ExtraFotosCollector.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import br.com.branovia.itl.data.entity.InspecaoMovelFoto

import kotlinx.coroutines.flow.FlowCollector

class FotosByInspecaoCollector(
    private val viewModel: InspecaoMovelFotosViewModel,
    private val foto: InspecaoMovelFoto,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The !! throws if no inspection is set, which ends the chain in the caller's catch.
        viewModel.inspecaoMovelFotoRepository.getAll(viewModel.inspecaoMovel.value!!)
            .collect(ExtraFotosCollector(viewModel, foto))
    }
}
