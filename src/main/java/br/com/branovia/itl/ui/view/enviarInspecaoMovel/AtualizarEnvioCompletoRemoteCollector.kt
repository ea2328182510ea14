/*
 * Runs whenever the local update emits, whatever the value, and forwards the result of the
 * completion call to the status collector.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import kotlinx.coroutines.flow.FlowCollector

class AtualizarEnvioCompletoRemoteCollector(
    private val viewModel: EnviarInspecaoViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {

        // codInspecaoMovel must be non-null by this point.
        viewModel.inspecaoMovelRepository.atualizarEnvioCompleto(viewModel.inspecaoMovel.codInspecaoMovel!!)
            .collect(AtualizarEnvioCompletoStatusCollector(viewModel))


    }
}
