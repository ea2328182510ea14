package br.com.branovia.itl.ui.view.login

import br.com.branovia.itl.data.remote.rest.apis.kitcamera.response.KitCameraResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/** Encadeia a lista de câmeras para o coletor que persiste localmente. */
internal suspend fun FlowCollector<List<KitCameraResponse>?>.emitKitCameraList(
    list: List<KitCameraResponse>?
) {
    // The list passes through unchanged as the single value, including when it is null.
    emitAll(flow { emit(list) })
}
