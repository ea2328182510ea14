/*
 * Holds composable icon lambdas stored as object vals, so each is created once when its object
 * initializes and the same instance is shared by every caller. Each draws a Material filled icon
 * with a fixed content description.
 */
package br.com.branovia.itl.ui.view.inspecaoMovelVideos.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import br.com.branovia.itl.ui.theme.ColorRed
import br.com.branovia.itl.ui.view.inspecaoMovelFotos.components.customIconColor

internal object ComposableSingletons {

    object ItemVideoInspecaoViewKt {
        /**
         * The tint is read through customIconColor() inside the lambda body, so it is resolved
         * each time the icon composes, not when the object is initialized.
         */
        internal val captureIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.Videocam,
                contentDescription = "Captura",
                tint = customIconColor()
            )
        }
        /**
         * Tinted the same way as captureIcon, with "Add" as its accessibility text.
         */
        internal val addExtraIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.Add,
                contentDescription = "Add",
                tint = customIconColor()
            )
        }
        /**
         * The delete icon uses the fixed ColorRed rather than customIconColor(), so it stays red
         * whatever that function returns.
         */
        internal val deleteIcon: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.Filled.Delete,
                contentDescription = "Excluir",
                tint = ColorRed
            )
        }
    }
}
