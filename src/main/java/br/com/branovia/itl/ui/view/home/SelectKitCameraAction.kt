/*
 * Handles a kit camera choice: it first collapses the picker through the shared flag, then records
 * the chosen number in the activity's view model.
 */
package br.com.branovia.itl.ui.view.home

import kotlinx.coroutines.flow.MutableStateFlow

internal class SelectKitCameraAction(
    private val kitCameraExpanded: MutableStateFlow<Boolean>,
    private val activity: HomeActivity
) : (Int) -> Unit {
    override operator fun invoke(kitCamera: Int) {
        kitCameraExpanded.tryEmit(false)
        activity.viewModel.setKitCameraSelecionado(kitCamera)
    }
}
