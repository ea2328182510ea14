/*
 * Stores the kit camera loaded from the repository on the view model, even when it is null.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import br.com.branovia.itl.data.entity.KitCamera
import kotlinx.coroutines.flow.FlowCollector

class PopulateKitCameraCollector(
    private val model: InspecaoMovelFotosViewModel
): FlowCollector<KitCamera?> {
    override suspend fun emit(value: KitCamera?) {
        model.kitCamera = value
    }
}
