/*
 * Decides whether an inspection's media upload is complete by flagging any photo or video still
 * CAPTURADA or ERRO_ENVIO, sharing that flag through a BooleanRef, and passing it with the
 * sent-media count to atualizarEnvioCompleto.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import br.com.branovia.itl.di.enum_.StatusInspecaoMovelMidiaEnum

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

class ValidacaoAtualizarEnvioCompletoCollector(
        private val contemStatusNaoAceito: Ref.BooleanRef,
        private val model: EnviarInspecaoViewModel,
        private val qtdMidiaEnviada: Int
) : FlowCollector<List<InspecaoMovelFoto>> {
    override suspend fun emit(value: List<InspecaoMovelFoto>) {
        contemStatusNaoAceito.element = value.any {
            it.status == StatusInspecaoMovelMidiaEnum.ERRO_ENVIO.id ||
                    it.status == StatusInspecaoMovelMidiaEnum.CAPTURADA.id
        }

        // Each emitted video list calls atualizarEnvioCompleto again, and the OR keeps a true set
        // by the photos from being cleared by a video list with no such status.
        model.inspecaoMovelVideoRepository.getAll(model.inspecaoMovel.id).collect { video ->
            contemStatusNaoAceito.element = contemStatusNaoAceito.element || video.any {
                it.status == StatusInspecaoMovelMidiaEnum.ERRO_ENVIO.id ||
                        it.status == StatusInspecaoMovelMidiaEnum.CAPTURADA.id
            }

            model.atualizarEnvioCompleto(contemStatusNaoAceito.element, qtdMidiaEnviada)
        }
    }
}
