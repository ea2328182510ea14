package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class OnEditResultFromCaptureCollector(
    private val model: InspecaoMovelFotosViewModel,
    private val tempEditFile: File,
    private val tempFile: File
): FlowCollector<Int> {
    /**
     * Ignores the emitted value; unlike OnEditResultFromListCollector, it also deletes tempFile before
     * clearing the current photo and reloading.
     */
    override suspend fun emit(value: Int) {
        // Incrementa o gatilho de recarga
        model._reloadTrigger.tryEmit(model._reloadTrigger.value + 1)
        model.stopLoader()
        tempEditFile.delete()
        tempFile.delete()
        model.currentInspecaoMovelFoto = null
        model.populateInspecaoMovelFotoList()
    }
}
