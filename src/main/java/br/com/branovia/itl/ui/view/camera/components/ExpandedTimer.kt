/*
 * Shows a vertical strip of three timer buttons (off, 3 s, 10 s) over a translucent black
 * background. It keeps no state: each tap reports the chosen CameraTimerEnum through
 * onTimerSelectedChanged, and the caller must pass the new value back as timerSelected for the
 * icons to change.
 */
package br.com.branovia.itl.ui.view.camera.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Timer10
import androidx.compose.material.icons.filled.Timer10Select
import androidx.compose.material.icons.filled.Timer3
import androidx.compose.material.icons.filled.Timer3Select
import androidx.compose.material.icons.filled.TimerOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import br.com.branovia.itl.di.enum_.camera.CameraTimerEnum
import br.com.branovia.itl.ui.theme.BlackTransparent

@Composable
fun ExpandedTimer(
    timerSelected: CameraTimerEnum,
    onTimerSelectedChanged: (CameraTimerEnum) -> Unit,
) {
    // The column fills the available height, and SpaceAround spreads the three buttons evenly
    // along it, so the strip's height sets the gap between them.
    Column(
        modifier =
            Modifier
                .fillMaxHeight()
                .background(BlackTransparent),
        verticalArrangement = Arrangement.SpaceAround,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A tap only sends the value up to the caller. Tapping the button that is already active
        // sends the same value again; nothing here toggles it off.
        IconButton(
            onClick = {
                onTimerSelectedChanged(CameraTimerEnum.OFF)
            },
        ) {
            // Unlike the other two buttons, the off icon never changes with timerSelected, so the
            // off state has no highlighted look.
            Icon(
                imageVector = Icons.Filled.TimerOff,
                contentDescription = "Timer Off",
                tint = Color.White,
            )
        }
        IconButton(
            onClick = {
                onTimerSelectedChanged(CameraTimerEnum.THREE_SECONDS)
            },
        ) {
            // The "Select" icon variant marks the active timer. This comparison and the one for 10
            // s both read timerSelected, so at most one of them is highlighted at a time.
            Icon(
                imageVector =
                    if (timerSelected == CameraTimerEnum.THREE_SECONDS) {
                        Icons.Filled.Timer3Select
                    } else {
                        Icons.Filled.Timer3
                    },
                contentDescription = "Timer 3",
                tint = Color.White,
            )
        }
        IconButton(
            onClick = {
                onTimerSelectedChanged(CameraTimerEnum.TEN_SECONDS)
            },
        ) {
            Icon(
                imageVector =
                    if (timerSelected == CameraTimerEnum.TEN_SECONDS) {
                        Icons.Filled.Timer10Select
                    } else {
                        Icons.Filled.Timer10
                    },
                contentDescription = "Timer 10",
                tint = Color.White,
            )
        }
    }
}
