/*
 * Builds a modal navigation drawer, initially closed, around the home scaffold. The drawer panel
 * and the scaffold share one drawer state and one coroutine scope, so the menu icon in the
 * scaffold and the drawer itself act on the same open or closed state.
 */
package br.com.branovia.itl.ui.view.home

import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberDrawerState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * alertDialogSelecaoKitCameraExpanded is only passed through to DrawerContent. It is not read
 * here.
 */
internal class OnCreateDrawerContent(
    private val alertDialogSelecaoKitCameraExpanded: MutableStateFlow<Boolean>,
    private val activity: HomeActivity,
) : (@Composable () -> Unit) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        // These remembered objects survive recomposition. Without remember, the drawer would snap
        // back to closed and the app bar scroll state would reset on every recomposition.
        val appBarState = rememberTopAppBarState()
        val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(appBarState)
        val drawerState = rememberDrawerState(DrawerValue.Closed)
        val scope = rememberCoroutineScope()

        // The drawer and the scaffold content receive the same drawerState instance, which keeps
        // their open or closed state consistent.
        ModalNavigationDrawer(
            drawerContent = {
                DrawerContent(
                    alertDialogSelecaoKitCameraExpanded,
                    activity
                )
            },
            drawerState = drawerState,
            content = {
                OnCreateScaffoldContent(
                    activity,
                    scrollBehavior,
                    drawerState,
                    scope
                )()
            }
        )
    }
}
