/*
 * Wraps a login validation response that was already obtained, so that any collector can receive
 * it as a single emitted value.
 */
package br.com.branovia.itl.ui.view.login

import br.com.branovia.itl.data.remote.rest.apis.login.response.LoginValidarLoginResponse
import kotlinx.coroutines.flow.FlowCollector

internal class LoginAuthFlowBuilder(private val auth: LoginValidarLoginResponse) {
    suspend operator fun invoke(collector: FlowCollector<LoginValidarLoginResponse>) {
        collector.emit(auth)
    }
}
