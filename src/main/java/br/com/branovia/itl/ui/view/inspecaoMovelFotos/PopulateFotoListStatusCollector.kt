/*
 * Once the update finishes, it ignores the emitted count and republishes the held inspection so
 * observers see its new status.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import br.com.branovia.itl.data.entity.InspecaoMovel
import kotlinx.coroutines.flow.FlowCollector

class PopulateFotoListStatusCollector(
    private val model: InspecaoMovelFotosViewModel,
    private val inspecaoMovel: InspecaoMovel
): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        model._inspecaoMovel.tryEmit(inspecaoMovel)
    }
}
