/*
 * Reacts to an Int emission by fetching the current inspection's last inserted photo and passing
 * it, with the same photo and flags, to FotoMoveCollector.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import kotlinx.coroutines.flow.FlowCollector

internal class LastInsertedCollector(private val model: InspecaoMovelFotosViewModel,
                            private val original: InspecaoMovelFoto,
                            private val isCaptura: Boolean,
                            private val reloadList: Boolean) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // The emitted value itself is unused; a null inspecaoMovel throws here.
        model.inspecaoMovelFotoRepository.getLastInserted(model.inspecaoMovel.value!!)
            .collect(FotoMoveCollector(model, original, isCaptura, reloadList))
    }
}
