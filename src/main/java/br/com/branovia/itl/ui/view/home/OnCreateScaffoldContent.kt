package br.com.branovia.itl.ui.view.home

import androidx.compose.material3.DrawerState
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import br.com.branovia.itl.ui.common.BaseScaffold
import kotlinx.coroutines.CoroutineScope

internal class OnCreateScaffoldContent(
    private val activity: HomeActivity,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val drawerState: DrawerState,
    private val scope: CoroutineScope,
) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        // collectAsState recomposes the scaffold whenever the company name or snackbar host state
        // emits.
        BaseScaffold(
            toolbarTitle = activity.viewModel.nomeEmpresa.collectAsState().value,
            snackBarHostState = activity.viewModel.snackbarHostState.collectAsState().value,
            scrollBehavior = scrollBehavior,
            topBar = OnCreateBaseScaffoldTopBar(drawerState, scope),
            content = OnCreateBaseScaffoldBody(activity),
            floatingActionButton = {}
        ) { OnCreateBodyContent(activity)(it) }
    }
}
