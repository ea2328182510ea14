/*
 * Runs each time the delete step emits. It inserts each list entry, converted, one at a time, then
 * loads and persists the camera kit for the company code.
 */
package br.com.branovia.itl.ui.view.login

import br.com.branovia.itl.data.remote.rest.apis.modalidade.response.ModalidadeResponse
import br.com.branovia.itl.utils.Converter
import kotlinx.coroutines.flow.FlowCollector

internal class ModalidadeInsertCollector(
    private val modalidadeList: List<ModalidadeResponse>?,
    private val viewModel: LoginViewModel,
    private val codEmpresa: String
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Throws if the list is null. Each insert flow is collected to its end before the next
        // insert starts.
        modalidadeList!!.forEach {
            viewModel.modalidadeRepository.insert(
                Converter.convertToModalidade(it)
            ).collect(ModalidadeCountCollector)
        }

        viewModel.getKitCameraAndPersist(codEmpresa)
    }
}
