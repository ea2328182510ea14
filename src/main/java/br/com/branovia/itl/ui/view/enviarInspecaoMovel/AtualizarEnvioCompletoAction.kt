package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import br.com.branovia.itl.di.enum_.StatusInspecaoMovelEnum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AtualizarEnvioCompletoAction(
    private val contemStatusNaoAceito: Boolean,
    private val viewModel: EnviarInspecaoViewModel,
    private val qtdMidiaEnviada: Int
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
    ) {
        // When any item was not accepted, only the resend button is shown; status, count and
        // repository stay untouched.
        if (contemStatusNaoAceito) {
            viewModel._showButtonEnvioNovamente.tryEmit(true)
        } else {
            viewModel._message.tryEmit("Finalizando o envio...")
            delay(3000)
            viewModel.inspecaoMovel.status = StatusInspecaoMovelEnum.ENVIADA.id

            // aqui eu recupero o total anterior e somo, porem quando for um reenvio
            // não podemos somar a quantidade anterior e sim a atual, entao se for reenvio ele ignora a
            // quantidade anterior
            if (viewModel.inspecaoMovel.qtdFotosEnviadas != null && !viewModel.reenvioCompleto)
                // Example: 10 photos already recorded plus 5 sent now gives 15; on a full resend
                // it becomes just 5.
                viewModel.inspecaoMovel.qtdFotosEnviadas = viewModel.inspecaoMovel.qtdFotosEnviadas!! + qtdMidiaEnviada
            else viewModel.inspecaoMovel.qtdFotosEnviadas = qtdMidiaEnviada

            viewModel.inspecaoMovelRepository.update(viewModel.inspecaoMovel)
                .collect(AtualizarEnvioCompletoRemoteCollector(viewModel))
        }
    }
}
