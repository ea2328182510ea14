/*
 * A composable content lambda that renders a BaseFloatingActionButton whose click calls the
 * activity's goToIniciarInspecaoMovel directly.
 */
package br.com.branovia.itl.ui.view.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.common.BaseFloatingActionButton

class IniciarFabContent(private val activity: HomeActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BaseFloatingActionButton(
            onClick = { activity.goToIniciarInspecaoMovel() },
            title = stringResource(id = R.string.btn_iniciar),
            icon = Icons.Filled.Add,
        )
    }
}
