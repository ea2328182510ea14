/*
 * Forwards one device-registration response to the current collector through a single-value flow.
 */
package br.com.branovia.itl.ui.view.login

import br.com.branovia.itl.data.remote.rest.responses.BaseResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/** Reemite a resposta do cadastro do dispositivo. */
internal suspend fun FlowCollector<BaseResponse>.emitCadastroResponse(response: BaseResponse) {
    // Suspends until the downstream collector has handled the response.
    emitAll(flow { emit(response) })
}
