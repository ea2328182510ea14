/*
 * Stores the emitted video list, then calls postFiles with the inspection code.
 */
package br.com.branovia.itl.ui.view.enviarInspecaoMovel

import br.com.branovia.itl.data.entity.InspecaoMovelVideo
import kotlinx.coroutines.flow.FlowCollector

class PopulateVideosWithFilesCollector(private val viewModel: EnviarInspecaoViewModel) :
    FlowCollector<List<InspecaoMovelVideo>> {
    override suspend fun emit(value: List<InspecaoMovelVideo>) {
        viewModel.inspecaoMovelVideoList = value
        // Without a code, postFiles is skipped and the chain ends with only the lists stored.
        if (viewModel.inspecaoMovel.codInspecaoMovel != null) {
            viewModel.postFiles(viewModel.inspecaoMovel.codInspecaoMovel!!)
        }
    }

}
