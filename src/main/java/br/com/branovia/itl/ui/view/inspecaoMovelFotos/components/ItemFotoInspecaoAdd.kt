/*
 * Holds a composable icon using the filled Add vector, tinted by customIconColor() so its color
 * follows whatever that shared helper returns at composition.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val itemFotoInspecaoAdd: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Add,
        contentDescription = "Add",
        tint = customIconColor()
    )
}
