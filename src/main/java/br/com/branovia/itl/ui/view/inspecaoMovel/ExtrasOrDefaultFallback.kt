/*
 * Produces CreationExtras on demand: the given producer, when present, is invoked each time and
 * wins; when it is null, the activity's default extras are returned.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("NAME_SHADOWING")
internal class ExtrasOrDefaultFallback(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
