/*
 * Stores the photo list, then loads videos by getAllAndMultipleStatus with the given status array
 * and passes them to the collector that ends in postFiles.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import kotlinx.coroutines.flow.FlowCollector

class PopulateFotosWithStatusCollector(private val viewModel: EnviarInspecaoViewModel, private val statusList: Array<Int>) :
    FlowCollector<List<InspecaoMovelFoto>> {
    override suspend fun emit(value: List<InspecaoMovelFoto>) {
        viewModel.inspecaoMovelFotoList = value
        viewModel.inspecaoMovelVideoRepository.getAllAndMultipleStatus(viewModel.inspecaoMovel, statusList)
            .collect(PopulateVideosWithFilesCollector(viewModel))
    }
}
