/*
 * A composable content lambda that renders a menu icon button which closes the given DrawerState
 * when it is open and opens it otherwise.
 */
package br.com.branovia.itl.ui.view.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import br.com.branovia.itl.ui.common.form.BaseIconButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MenuIconContent(
    private val drawerState: DrawerState,
    private val scope: CoroutineScope
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        BaseIconButton(
            // Toggles the navigation drawer
            onClick = {
                if (drawerState.isOpen) {
                    // open and close suspend while the drawer animates, so each runs in its own
                    // coroutine launched from scope rather than in the click handler itself.
                    scope.launch {
                        drawerState.close()
                    }
                } else {
                    scope.launch {
                        drawerState.open()
                    }
                }
            },
            icon = Icons.Filled.Menu,
        )
    }
}
