/*
 * Suspends while the given drawer state animates to closed, so it must run inside a coroutine.
 */
package br.com.branovia.itl.ui.view.home

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api

@OptIn(ExperimentalMaterial3Api::class)
suspend fun closeDrawer(drawerState: DrawerState) {
    drawerState.close()
}
