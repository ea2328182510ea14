/*
 * Handles a login validation response: it stops the loader first, then passes the response to the
 * view model's success handling.
 */
package br.com.branovia.itl.ui.view.login

import br.com.branovia.itl.data.remote.rest.apis.login.response.LoginValidarLoginResponse
import kotlinx.coroutines.flow.FlowCollector

internal class LoginResponseCollector(private val viewModel: LoginViewModel) : FlowCollector<LoginValidarLoginResponse> {
    override suspend fun emit(value: LoginValidarLoginResponse) {
        viewModel.stopLoader()
        viewModel.onLoginSuccess(value)
    }
}
