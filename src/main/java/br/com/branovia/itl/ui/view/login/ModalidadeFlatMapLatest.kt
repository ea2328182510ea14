/*
 * Passes every value of the flow that modalidadeFlow builds from the given list on to the
 * collector, and suspends until that flow completes.
 */
package br.com.branovia.itl.ui.view.login

import br.com.branovia.itl.data.remote.rest.apis.modalidade.response.ModalidadeResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ModalidadeFlatMapLatest {
    suspend operator fun invoke(collector: FlowCollector<List<ModalidadeResponse>>, modalidadeList: List<ModalidadeResponse>) {
        collector.emitAll(modalidadeFlow(modalidadeList))
    }
}
