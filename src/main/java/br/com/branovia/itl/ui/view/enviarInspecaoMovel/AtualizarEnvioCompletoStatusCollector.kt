/*
 * Handles the result of the completion call by marking the inspection as sent, saving it and
 * handing off to the finish collector.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import br.com.branovia.itl.di.enum_.StatusInspecaoMovelEnum
import kotlinx.coroutines.flow.FlowCollector

class AtualizarEnvioCompletoStatusCollector(
    private val viewModel: EnviarInspecaoViewModel,
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // A null result stops the chain here, so finish is never signalled.
        if (value == null) return

        viewModel.inspecaoMovel.status = StatusInspecaoMovelEnum.ENVIADA.id
        viewModel.inspecaoMovelRepository.update(viewModel.inspecaoMovel)
            .collect(AtualizarEnvioCompletoFinishCollector(viewModel))
    }
}
