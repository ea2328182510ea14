package br.com.branovia.itl.ui.view.login

import br.com.branovia.itl.data.remote.rest.responses.BaseResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Após o cadastro do dispositivo, encerra o carregamento e segue para
 * [LoginViewModel.isRestAliveAndThenBuscarDispositivo].
 */
class CadastrarDispositivoCollector(
    private val viewModel: LoginViewModel
) : FlowCollector<BaseResponse> {

    /**
     * The response content is never read; any emission counts as a finished registration and
     * starts the next check.
     */
    override suspend fun emit(value: BaseResponse) {
        viewModel.stopLoader()
        viewModel.isRestAliveAndThenBuscarDispositivo()
    }
}
