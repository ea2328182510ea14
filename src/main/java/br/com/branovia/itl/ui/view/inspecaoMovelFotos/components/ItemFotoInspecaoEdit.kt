/*
 * Holds a composable icon using the filled Edit vector, tinted through customIconColor() so it
 * matches the add and capture icons.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val itemFotoInspecaoEdit: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Edit,
        contentDescription = "Edit",
        tint = customIconColor()
    )
}
