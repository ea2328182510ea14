/*
 * Takes a freshly inserted photo record, moves its temporary JPEG from the original photo's id to
 * the new id, then has the view model finalize it.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import br.com.branovia.itl.data.local.file.FilesUtil
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

internal class FotoMoveCollector(private val model: InspecaoMovelFotosViewModel,
                        private val original: InspecaoMovelFoto,
                        private val isCaptura: Boolean,
                        private val reloadList: Boolean) : FlowCollector<InspecaoMovelFoto?> {

    /**
     * A null emission throws at value!! before any file is moved; finalizeFoto runs only after
     * copyToAndDelete returns.
     */
    override suspend fun emit(value: InspecaoMovelFoto?) {
        // Renames the temporary image from the original photo's id to the inserted photo's id
        FilesUtil.copyToAndDelete(File(model.context.filesDir, "${original.id}_temp.jpg"),
            File(model.context.filesDir, "${value!!.id}_temp.jpg"))

        model.finalizeFoto(value, isCaptura, reloadList)
    }
}
