/*
 * Publishes the inspection's photos sorted by ordem and works out whether every required photo has
 * been captured. It switches the inspection between pending and all-captured status to match, and
 * leaves other statuses alone. It then saves the inspection, and PopulateFotoListStatusCollector
 * republishes it.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import br.com.branovia.itl.data.entity.InspecaoMovel
import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import br.com.branovia.itl.di.enum_.StatusInspecaoMovelEnum
import br.com.branovia.itl.di.enum_.StatusInspecaoMovelMidiaEnum
import kotlinx.coroutines.flow.FlowCollector

class PopulateFotoListCollector(
    private val model: InspecaoMovelFotosViewModel,
    private val inspecaoMovel: InspecaoMovel
): FlowCollector<MutableList<InspecaoMovelFoto>> {
    override suspend fun emit(value: MutableList<InspecaoMovelFoto>) {
        model._fotosInspecao.tryEmit(value.sortedBy { it.ordem }.toMutableList())
        model.stopLoader()
        // Only photos with qtdMin above zero count, so an empty or all-optional list yields true.
        var allFotosCaptured = value.filter { it.qtdMin > 0 }.all { it.status != StatusInspecaoMovelMidiaEnum.PENDENTE.id }
        model._allFotosCaptured.tryEmit(allFotosCaptured)

        if (inspecaoMovel.status == StatusInspecaoMovelEnum.PENDENTE.id && allFotosCaptured) {
            inspecaoMovel.status = StatusInspecaoMovelEnum.ALL_CAPTURADA.id
        } else {
            if (inspecaoMovel.status == StatusInspecaoMovelEnum.ALL_CAPTURADA.id && !allFotosCaptured) {
                inspecaoMovel.status = StatusInspecaoMovelEnum.PENDENTE.id
            }
        }

        model.inspecaoMovelRepository.update(inspecaoMovel).collect(
            PopulateFotoListStatusCollector(model, inspecaoMovel)
        )
    }
}
