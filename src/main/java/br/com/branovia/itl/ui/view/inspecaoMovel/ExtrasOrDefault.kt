/*
 * Yields creation extras: a non-null producer is called on every invocation and its result used,
 * otherwise the activity's default CreationExtras are returned.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("NAME_SHADOWING")
internal class ExtrasOrDefault(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
