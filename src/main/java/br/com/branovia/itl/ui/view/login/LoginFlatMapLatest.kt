package br.com.branovia.itl.ui.view.login

import br.com.branovia.itl.data.remote.rest.apis.login.response.LoginValidarLoginResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

// Switches to the flow built for the latest validated login response and forwards all of its values.
internal suspend fun FlowCollector<Any?>.loginFlatMapLatest(response: LoginValidarLoginResponse) {
    // Completes only after the inner flow, which runs LoginAuthFlowBuilder when collected, has
    // finished emitting.
    emitAll(
        flow {
            LoginAuthFlowBuilder(response)(this)
        }
    )
}
