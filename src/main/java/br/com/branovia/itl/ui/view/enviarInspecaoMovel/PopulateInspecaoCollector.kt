/*
 * Stores a non-null emitted inspection in the view model, then collects its photos: only captured
 * or failed-upload photos on a partial resend of an inspection that already has a code, otherwise
 * every photo not pending.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import br.com.branovia.itl.data.entity.InspecaoMovel
import br.com.branovia.itl.di.enum_.StatusInspecaoMovelMidiaEnum

import kotlinx.coroutines.flow.FlowCollector

class PopulateInspecaoCollector(
        private val model: EnviarInspecaoViewModel,
        private val reenvioCompleto: Boolean
): FlowCollector<InspecaoMovel?> {
    override suspend fun emit(value: InspecaoMovel?) {
        value?.let {
            model.inspecaoMovel = it
            // A null codInspecaoMovel means the inspection has no code yet, so the full photo list
            // is loaded even when reenvioCompleto is false.
            if (!reenvioCompleto && model.inspecaoMovel.codInspecaoMovel != null) {
                val statusList = arrayOf(StatusInspecaoMovelMidiaEnum.CAPTURADA.id, StatusInspecaoMovelMidiaEnum.ERRO_ENVIO.id)
                model.inspecaoMovelFotoRepository.getAllAndMultipleStatus(model.inspecaoMovel, statusList).collect(PopulateFotosWithStatusCollector(model, statusList))
            }else {
                model.inspecaoMovelFotoRepository.getAllWithout(model.inspecaoMovel, StatusInspecaoMovelMidiaEnum.PENDENTE.id)
                    .collect(PopulateFotosCollector(model))
            }
        }
    }
}
