/*
 * Final step of the photo-then-video load: it stores the videos on the view model and calls post
 * once both lists are set.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import br.com.branovia.itl.data.entity.InspecaoMovelVideo
import kotlinx.coroutines.flow.FlowCollector

class PopulateVideosCollector(private val viewModel: EnviarInspecaoViewModel) :
    FlowCollector<List<InspecaoMovelVideo>> {
    override suspend fun emit(value: List<InspecaoMovelVideo>) {
        viewModel.inspecaoMovelVideoList = value
        viewModel.post()
    }
}
