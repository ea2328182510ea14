/*
 * Wraps the modalidade list in a cold flow that emits it once per collection.
 */
package br.com.branovia.itl.ui.view.login

import br.com.branovia.itl.data.remote.rest.apis.modalidade.response.ModalidadeResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun modalidadeFlow(modalidade: List<ModalidadeResponse>): Flow<List<ModalidadeResponse>> = flow {
    emit(modalidade)
}
