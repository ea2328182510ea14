/*
 * Composable wrapper that draws an ArrowIconButton wired to ArrowBackClick, so a tap closes the
 * activity unless it is loading.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

import androidx.compose.runtime.Composable
import br.com.branovia.itl.ui.common.form.ArrowIconButton

internal class ArrowButtonContent(private val activity: InspecaoMovelActivity): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ArrowIconButton(ArrowBackClick(activity))
    }
}
