/*
 * Renders the left strip of video-camera controls in Compose, switching between a column of timer
 * and grid buttons and an expanded timer picker. A remembered local flag decides which one shows.
 * The timer and grid values are read from the view model's state flows and are changed only
 * through its handlers. The timer button opens the picker, and picking a value both reports it to
 * the view model and closes the picker.
 */
package br.com.branovia.itl.ui.view.cameraVideo.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.GridOff
import androidx.compose.material.icons.filled.GridOn
import androidx.compose.material.icons.filled.Timer10Select
import androidx.compose.material.icons.filled.Timer3Select
import androidx.compose.material.icons.filled.TimerOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import br.com.branovia.itl.di.enum_.camera.CameraTimerEnum
import br.com.branovia.itl.ui.theme.BlackTransparent
import br.com.branovia.itl.ui.view.camera.components.ExpandedTimer
import br.com.branovia.itl.ui.view.cameraVideo.CameraVideoViewModel

@Composable
fun CameraVideoLeftControlls(
    modifier: Modifier,
    viewModel: CameraVideoViewModel
) {
    // Held locally rather than in the view model, so the picker starts closed again whenever this
    // composable leaves composition.
    val timerExpanded = remember { mutableStateOf(false) }
    // Read at the top so the timer icon recomposes whenever the view model emits a new selection.
    val timerSelected = viewModel.timerSelected.collectAsState().value

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The button column disappears at once when the picker opens, while the picker animates
        // in; on close the column returns immediately as the picker shrinks out.
        if (!timerExpanded.value) {
            Column(
                Modifier
                    .background(BlackTransparent)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.Start
            ) {

                // The timer menu cannot be opened while a recording is in progress
                IconButton(onClick = {
                    if (!viewModel.isRecording.value) {
                        // Written as a toggle, but this button is only on screen while the picker
                        // is closed, so in practice it only opens it.
                        timerExpanded.value = !timerExpanded.value
                    }
                }) {
                    // Any value other than OFF and THREE_SECONDS falls through to the ten-second
                    // icon.
                    val icon = when (timerSelected) {
                        CameraTimerEnum.OFF -> Icons.Filled.TimerOff
                        CameraTimerEnum.THREE_SECONDS -> Icons.Filled.Timer3Select
                        else -> Icons.Filled.Timer10Select
                    }
                    Icon(
                        imageVector = icon,
                        contentDescription = "Timer",
                        modifier = Modifier.padding(5.dp),
                        tint = Color.White,
                    )
                }


                IconButton(onClick = {
                    viewModel.onGridClick()
                }) {
                    // Collected inside the button content, so the icon flips once onGridClick
                    // changes the view model's grid state.
                    val gridEnabled = viewModel.gridEnabled.collectAsState().value;
                    val icon = if (gridEnabled) {
                        Icons.Filled.GridOn
                    } else {
                        Icons.Filled.GridOff
                    }
                    Icon(
                        imageVector = icon,
                        contentDescription = "Grid",
                        modifier = Modifier.padding(5.dp),
                        tint = Color.White,
                    )
                }
            }
        }

        // Expanding from and shrinking toward the centre of the left edge makes the picker grow
        // out of the control strip.
        AnimatedVisibility(
            visible = timerExpanded.value,
            enter = expandIn(
                expandFrom = Alignment.CenterStart
            ),
            exit = shrinkOut(
                shrinkTowards = Alignment.CenterStart
            )
        ) {
            // The view model is told first, and the picker closes afterwards, so the new selection
            // has already been requested when the button column returns.
            ExpandedTimer(
                viewModel.timerSelected.collectAsState().value,
                onTimerSelectedChanged = {
                    viewModel.onTimerSelectedChanged(it)
                    timerExpanded.value = false
                }
            )
        }
    }
}
