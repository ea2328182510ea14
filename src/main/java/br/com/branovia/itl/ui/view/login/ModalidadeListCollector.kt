/*
 * Replaces the stored entries with a received list. Each value from the delete flow triggers the
 * insert collector, which takes the list and company code on to the camera kit step.
 */
package br.com.branovia.itl.ui.view.login

import br.com.branovia.itl.data.remote.rest.apis.modalidade.response.ModalidadeResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ModalidadeListCollector(
    private val viewModel: LoginViewModel,
    private val codEmpresa: String
) : FlowCollector<List<ModalidadeResponse>> {
    override suspend fun emit(value: List<ModalidadeResponse>) {
        // first delete all
        viewModel.modalidadeRepository.deleteAll()
            .collect(ModalidadeInsertCollector(value, viewModel, codEmpresa))
    }
}
