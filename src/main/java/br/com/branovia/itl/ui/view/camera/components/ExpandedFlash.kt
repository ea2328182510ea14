/*
 * Draws a vertical strip of three flash-mode buttons over a translucent background so the caller
 * can pick OFF, ON or AUTOMATIC. The composable holds no state of its own: each tap is only
 * reported through the callback, and the caller keeps the chosen mode.
 */
package br.com.branovia.itl.ui.view.camera.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlashAuto
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import br.com.branovia.itl.di.enum_.camera.CameraFlashEnum
import br.com.branovia.itl.ui.theme.BlackTransparent

@Composable
fun ExpandedFlash(
    flashSelected: CameraFlashEnum,
    onFlashSelectedChanged: (CameraFlashEnum) -> Unit
) {
    // fillMaxHeight with SpaceAround spreads the three buttons over the parent's full height with
    // equal space around each, while the width wraps the icons.
    Column(
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxHeight()
            .background(BlackTransparent)
    ) {
        // One button per flash mode; the icons do not depend on the current selection.
        IconButton(
            onClick = { onFlashSelectedChanged(CameraFlashEnum.OFF) },
            content = {
                Icon(imageVector = Icons.Default.FlashOff, contentDescription = "flash_off_icon")
            },
        )
        // Tapping here only reports ON; nothing in this composable applies it to a camera.
        IconButton(
            onClick = { onFlashSelectedChanged(CameraFlashEnum.ON) },
            content = {
                Icon(imageVector = Icons.Default.FlashOn, contentDescription = "flash_on_icon")
            }
        )
        // The contentDescription strings are passed as literal text, so accessibility services
        // read them exactly as written.
        IconButton(
            onClick = { onFlashSelectedChanged(CameraFlashEnum.AUTOMATIC) },
            content = {
                Icon(imageVector = Icons.Default.FlashAuto, contentDescription = "flash_automatic_icon")
            }
        )
    }
}
