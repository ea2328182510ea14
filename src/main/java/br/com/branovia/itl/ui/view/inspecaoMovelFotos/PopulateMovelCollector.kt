/*
 * Publishes the loaded inspection even when it is null. For a non-null inspection it then reloads
 * its photo list and fetches its kit camera by codKitCamera.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import br.com.branovia.itl.data.entity.InspecaoMovel
import kotlinx.coroutines.flow.FlowCollector

class PopulateMovelCollector(
    private val model: InspecaoMovelFotosViewModel
): FlowCollector<InspecaoMovel?> {
    override suspend fun emit(value: InspecaoMovel?) {
        model._inspecaoMovel.tryEmit(value)
        value?.also {
            model.populateInspecaoMovelFotoList()
            model.kitCameraRepository.get(value.codKitCamera).collect(
                PopulateKitCameraCollector(model)
            )
        }
    }
}
