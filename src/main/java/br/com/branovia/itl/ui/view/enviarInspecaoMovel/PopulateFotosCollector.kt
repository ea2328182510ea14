/*
 * Stores each emitted photo list on the view model, then queries videos through getAllWithout with
 * the pending status and hands them to the video collector, which calls post.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import br.com.branovia.itl.di.enum_.StatusInspecaoMovelMidiaEnum
import kotlinx.coroutines.flow.FlowCollector

class PopulateFotosCollector(private val viewModel: EnviarInspecaoViewModel) :
    FlowCollector<List<InspecaoMovelFoto>> {
    override suspend fun emit(value: List<InspecaoMovelFoto>) {
        viewModel.inspecaoMovelFotoList = value

        viewModel.inspecaoMovelVideoRepository.getAllWithout(
            viewModel.inspecaoMovel,
            StatusInspecaoMovelMidiaEnum.PENDENTE.id
        )
            .collect(PopulateVideosCollector(viewModel))
    }
}
