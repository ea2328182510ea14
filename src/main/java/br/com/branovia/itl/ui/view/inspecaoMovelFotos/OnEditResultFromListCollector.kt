/*
 * Handles the end of a list-started edit: it bumps the reload trigger, stops the loader, deletes
 * the edited temp file, clears the current photo and reloads the list.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class OnEditResultFromListCollector(
    private val model: InspecaoMovelFotosViewModel,
    private val tempEditFile: File
): FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Incrementa o gatilho de recarga
        model._reloadTrigger.tryEmit(model._reloadTrigger.value + 1)
        model.stopLoader()
        tempEditFile.delete()
        model.currentInspecaoMovelFoto = null
        model.populateInspecaoMovelFotoList()
    }
}
