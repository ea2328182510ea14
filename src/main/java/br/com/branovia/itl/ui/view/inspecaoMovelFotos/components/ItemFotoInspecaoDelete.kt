package br.com.branovia.itl.ui.view.inspecaoMovelFotos.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import br.com.branovia.itl.ui.theme.ColorRed

/**
 * Tinted with the fixed ColorRed constant rather than customIconColor(), unlike add, edit and
 * capture.
 */
val itemFotoInspecaoDelete: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Delete,
        contentDescription = "Excluir",
        tint = ColorRed
    )
}
