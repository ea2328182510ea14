/*
 * Fills the shared BaseScaffold with the home screen's title, snackbar host, menu icon, start
 * button and body. The drawer state, scope and scroll behavior all come from the caller.
 */
package br.com.branovia.itl.ui.view.home

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import br.com.branovia.itl.ui.common.BaseScaffold
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class OnCreateScaffoldContent(
    private val activity: HomeActivity,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val drawerState: DrawerState,
    private val scope: CoroutineScope,
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // The title and snackbar host are collected from view model flows, so they update on
        // recomposition. The body receives the scaffold's padding through it.
        BaseScaffold(
            title = activity.viewModel.nomeEmpresa.collectAsState().value,
            snackbarHostState = activity.viewModel.snackbarHostState.collectAsState().value,
            scrollBehavior = scrollBehavior,
            navigationIcon = { MenuIconContent(drawerState, scope)() },
            floatingButton = { IniciarFabContent(activity)() },
            content = { OnCreateBodyContent(activity)(it) }
        )
    }
}
