/*
 * Runs when a photo save emits: deletes the temporary file and recycles the original bitmap, then
 * refreshes the list only when asked.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import android.graphics.Bitmap

import java.io.File

import kotlinx.coroutines.flow.FlowCollector

class FinalizeFotoCollector(
    private val tempFileWithFooter: File,
    private val bitmapOriginal: Bitmap,
    private val reloadList: Boolean,
    private val viewModel: InspecaoMovelFotosViewModel
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {

        //remove arquivo temporário
        tempFileWithFooter.delete()

        //libera bitmap para o gc
        bitmapOriginal.recycle()

        // With reloadList false only the cleanup runs, and the loader stays as it is.
        if (reloadList) {
            viewModel.stopLoader()
            viewModel._reloadTrigger.tryEmit(viewModel._reloadTrigger.value + 1)
            viewModel.populateInspecaoMovelFotoList()
        }
    }

}
