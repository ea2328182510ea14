/*
 * Reacts to a reachability value. When REST is up, it looks up the registered device and forwards
 * the results to the collector; otherwise it stops the loader and forwards nothing.
 */
package br.com.branovia.itl.ui.view.login

import android.os.Build
import br.com.branovia.itl.data.remote.rest.apis.dispositivo.response.BuscaDispositivoResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow

class RestAliveFlatMapLatest(private val viewModel: LoginViewModel) {
    // REST alive:
    suspend operator fun invoke(collector: FlowCollector<BuscaDispositivoResponse>, isAlive: Boolean) {
        // Reachability is published before any device lookup.
        viewModel._restIsAlive.tryEmit(isAlive)

        val flow = if (isAlive) {
            // Throws if no registration is loaded or if its access key or mobile version is null.
            // Lookup errors go to the error handler and never reach the collector.
            viewModel.dispositivoRepository.buscar(
                viewModel.cadastroDispositivo.value?.chaveAcesso!!,
                viewModel.cadastroDispositivo.value?.versaoMobile!!,
                Build.VERSION.SDK_INT
            ).catch(RestAliveErrorHandler(viewModel))
        } else {
            viewModel.stopLoader()
            emptyFlow()
        }
        collector.emitAll(flow)
    }
}
