/*
 * Collapses the kit camera picker by setting the shared expanded flag to false when invoked.
 */
package br.com.branovia.itl.ui.view.home

import kotlinx.coroutines.flow.MutableStateFlow

internal class CloseKitCameraAction(
    private val kitCameraExpanded: MutableStateFlow<Boolean>
) : () -> Unit {
    override operator fun invoke() {
        kitCameraExpanded.tryEmit(false)
    }
}
