/*
 * Replaces the stored kit cameras with the received list, then requests navigation home and stops
 * the loader on LoginViewModel.
 */
package br.com.branovia.itl.ui.view.login

import br.com.branovia.itl.data.remote.rest.apis.kitcamera.response.KitCameraResponse
import br.com.branovia.itl.utils.Converter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Apaga as câmeras locais e grava a lista recebida; ao final, segue para a home.
 */
class KitCameraPersistCollector(
    private val viewModel: LoginViewModel
) : FlowCollector<List<KitCameraResponse>?> {

    override suspend fun emit(list: List<KitCameraResponse>?) {
        // The inserts run inside the deleteAll collector, so they start only after deletion emits.
        viewModel.kitCameraRepository.deleteAll().collect {
            // The list must be non-null; null throws NullPointerException.
            for (response in list!!) {
                val camera = Converter.convertToKitCamera(response)
                viewModel.kitCameraRepository.insert(camera).collect { }
            }
            viewModel._goToHome.tryEmit(true)
            viewModel.stopLoader()
        }
    }
}
