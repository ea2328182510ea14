/*
 * Applies continuous-mode results to the loaded photos in list order. Items marked standardUsed go
 * to processStandard, other items that have a photo path go to processFoto, and items with neither
 * are skipped.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import br.com.branovia.itl.utils.camera.ContinuosModeObject

class ProcessContinuosModeAction(
    private val filteredList: List<ContinuosModeObject>,
    private val model: InspecaoMovelFotosViewModel,
) {
    suspend operator fun invoke() {
        filteredList.forEach {
            val isLast = filteredList.lastIndex == filteredList.indexOf(it)
            if (it.standardUsed || it.caminhoFoto != null) {
                // first throws if no loaded photo has this id.
                val foto = model._fotosInspecao.value.first { item -> item.id == it.id }
                if (it.standardUsed) {
                    model.processStandard(
                        foto,
                        isLast
                    )
                } else {
                    model.processFoto(
                        true,
                        foto,
                        isLast
                    )
                }
            }
        }
    }
}
