/*
 * Handles a failed device lookup. It marks the device inactive and stops the loader, then
 * registers the device unless the cause's message says activation is missing.
 */
package br.com.branovia.itl.ui.view.login

import br.com.branovia.itl.data.remote.rest.apis.dispositivo.response.BuscaDispositivoResponse
import kotlinx.coroutines.flow.FlowCollector

internal class RestAliveErrorHandler(private val viewModel: LoginViewModel) :
    suspend (FlowCollector<BuscaDispositivoResponse>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BuscaDispositivoResponse>, e: Throwable) {
        // Nothing is emitted to the collector, so the lookup flow ends without a response.
        viewModel._dispositivoIsActive.tryEmit(false)
        // Device not activated: only stop the loader; otherwise register the device
        if (e.cause?.message.orEmpty().contains("não está ativada")) {
            viewModel.stopLoader()
        } else {
            viewModel.stopLoader()
            viewModel.cadastrarDispositivo()
        }
    }
}
