/*
 * Draws the photos and videos items of a bottom navigation bar inside a caller's RowScope. The
 * selected tab index lives in a MutableState shared with the caller. A click writes 0 or 1 into
 * that state and then navigates to the matching route with the back stack cleared. Both the
 * highlighted item and the bold label follow that state, so they change together after a click.
 */
package br.com.branovia.itl.ui.view.inspecaoMovel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavHostController

class InspecaoMovelNavigationBar(
    private val selectedIndex: MutableState<Int>,
    private val navController: NavHostController
) {
    @Composable
    fun invoke(scope: RowScope) {
        // Reading the state during composition makes this item recompose when the index changes;
        // the label lambdas read it again for the same reason.
        val selectedIndexValue = selectedIndex.value
        scope.NavigationBarItem(
            selected = selectedIndexValue == 0,
            onClick = {
                selectedIndex.value = 0
                // Replace the whole back stack so tabs don't pile up
                navController.navigate("fotos") {
                    // Pops up to the graph itself, inclusive, leaving only the chosen tab also after
                    // the start destination is gone. Back then leaves the NavHost instead of
                    // returning to the other tab.
                    popUpTo(navController.graph.id) { inclusive = true }
                }
            },
            icon = { FotosIcon() },
            label = {
                Text(
                    text = "Fotos",
                    fontWeight = if (selectedIndex.value == 0) {
                        FontWeight.Bold
                    } else {
                        FontWeight.Normal
                    }
                )
            }
        )

        // Index 1 must stay paired with the "videos" route, because the same value drives both the
        // selected flag and the bold label.
        scope.NavigationBarItem(
            selected = selectedIndex.value == 1,
            onClick = {
                selectedIndex.value = 1
                navController.navigate("videos") {
                    // Same inclusive pop as the photos item, so switching tabs never stacks back
                    // stack entries.
                    popUpTo(navController.graph.id) { inclusive = true }
                }
            },
            icon = { VideosIcon() },
            label = {
                Text(
                    text = "Vídeos",
                    fontWeight = if (selectedIndex.value == 1) {
                        FontWeight.Bold
                    } else {
                        FontWeight.Normal
                    }
                )
            }
        )
    }
}

@Composable
private fun FotosIcon() {
    Icon(Icons.Filled.PhotoCamera, contentDescription = "Fotos")
}

@Composable
private fun VideosIcon() {
    Icon(Icons.Filled.Videocam, contentDescription = "Vídeos")
}
