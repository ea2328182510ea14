/*
 * Lazily supplies ViewModel creation extras for one activity.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val owner: ComponentActivity
) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The activity's defaults are used only when no producer was given.
        return extrasProducer?.invoke()
            ?: owner.defaultViewModelCreationExtras
    }
}
