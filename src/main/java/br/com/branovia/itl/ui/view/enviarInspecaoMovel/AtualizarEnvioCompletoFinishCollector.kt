/*
 * Last step of the completion chain: once the local update emits, it hides the resend button,
 * shows the closing message and signals finish.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import kotlinx.coroutines.flow.FlowCollector

class AtualizarEnvioCompletoFinishCollector(
    private val viewModel: EnviarInspecaoViewModel
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {

        viewModel._showButtonEnvioNovamente.tryEmit(false)
        viewModel._message.tryEmit("Finalizando o envio...")
        viewModel._isFinish.tryEmit(true)

    }
}
