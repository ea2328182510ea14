/*
 * Opens the UCrop editor on an inspection photo and records on the view model whether the edit
 * started from the list, so the result handling can tell the two cases apart. The edited image
 * always goes to temp_edit.jpg in the app's files directory, and UCrop returns its result to the
 * given activity.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos

import android.app.Activity
import android.net.Uri
import br.com.branovia.itl.R
import br.com.branovia.itl.data.entity.InspecaoMovelFoto
import com.yalantis.ucrop.UCrop
import java.io.File

class OnEditFotoClickAction(
    private val fromList: Boolean,
    private val model: InspecaoMovelFotosViewModel,
    private val inspecaoMovelFoto: InspecaoMovelFoto?,
    private val activity: Activity,
) {
    operator fun invoke() {
        if (fromList) {
            model.currentInspecaoMovelFoto = inspecaoMovelFoto
        }
        // This must be set before the source is chosen below, because that choice reads
        // model.fromList.
        model.fromList = fromList

        // Configuração do UCrop
        val options = UCrop.Options().apply {
            setToolbarColor(activity.getColor(R.color.colorPrimary))
            withAspectRatio(16f, 9f)
            setActiveWidgetColor(activity.getColor(R.color.colorPrimaryDark))
            setFreeStyleCropEnabled(false)
            setMg(false)
            setItl(true)
            setStatusBarColor(activity.getColor(R.color.colorPrimaryDark))
        }

        // Inicia a Activity de crop
        UCrop.of(
            if (model.fromList) {
                Uri.fromFile(File(inspecaoMovelFoto!!.caminhoFoto!!))   // Arquivo local do aparelho
            } else {
                // For a current photo with id 7, the source file is filesDir/7_temp.jpg.
                Uri.fromFile(model.context.filesDir.resolve("${model.currentInspecaoMovelFoto!!.id}_temp.jpg"))   // Arquivo local do aparelho
            },
            Uri.fromFile(
                File(
                    model.context.filesDir,
                    "temp_edit.jpg"
                )
            )
        ) // Arquivo de destino
            .withOptions(options)
            .start(activity)
    }
}
