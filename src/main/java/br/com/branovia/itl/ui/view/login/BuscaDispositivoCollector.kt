/*
 * Publishes a device lookup result to the login view model: first the device's active flag, then
 * the full response, and then it stops the loader.
 */
package br.com.branovia.itl.ui.view.login

import br.com.branovia.itl.data.remote.rest.apis.dispositivo.response.BuscaDispositivoResponse
import kotlinx.coroutines.flow.FlowCollector

internal class BuscaDispositivoCollector(private val viewModel: LoginViewModel) : FlowCollector<BuscaDispositivoResponse> {
    override suspend fun emit(value: BuscaDispositivoResponse) {
        viewModel._dispositivoIsActive.tryEmit(value.ativo)
        viewModel._responseBuscaDispositivo.tryEmit(value)
        viewModel.stopLoader()
    }
}
