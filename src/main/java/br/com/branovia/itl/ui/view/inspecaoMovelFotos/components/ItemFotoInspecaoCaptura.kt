/*
 * Holds a composable icon using the filled CameraAlt vector for capture, tinted through
 * customIconColor() like the add and edit icons.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelFotos.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CameraAlt
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

val itemFotoInspecaoCaptura: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.CameraAlt,
        contentDescription = "Captura",
        tint = customIconColor()
    )
}
