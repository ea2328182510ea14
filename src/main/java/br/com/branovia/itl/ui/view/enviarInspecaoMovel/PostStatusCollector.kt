/*
 * Reacts to each code emitted while sending an inspection: null or 1 is ignored, any other value
 * becomes codInspecaoMovel, status becomes ENVIANDO, and postFiles runs once the repository update
 * emits.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import br.com.branovia.itl.di.enum_.StatusInspecaoMovelEnum

import kotlinx.coroutines.flow.FlowCollector

class PostStatusCollector(
        private val model: EnviarInspecaoViewModel,
): FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        // Checked before the value, so a stop wins over any code.
        if(model._isStopped.value) {
            model.stop()
            return
        }
        if(value == null || value == 1){
            return
        }else {
            model.setLoading(false)
            model.inspecaoMovel.status = StatusInspecaoMovelEnum.ENVIANDO.id
            model.inspecaoMovel.codInspecaoMovel = value
            model.inspecaoMovelRepository.update(model.inspecaoMovel).collect {
                model.postFiles(model.inspecaoMovel.codInspecaoMovel!!)
            }
        }
    }
}
