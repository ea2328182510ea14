/*
 * Renders the camera screen's left toolbar: a column of icon buttons for flash, timer, grid,
 * exposure, continuous mode and focus, plus animated option panels for timer and flash. Two local
 * booleans choose what is drawn: while either is true the button column leaves composition and the
 * matching panel expands in from the start edge. Current selections come from the view model's
 * state flows, collected so icons and panels recompose when a value changes. Choosing an option in
 * a panel sends it to the view model and then closes that panel, which brings the column back; the
 * other buttons call the view model directly and leave the column in place.
 */
package br.com.branovia.itl.ui.view.camera.components

import android.content.Context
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
import androidx.compose.material.icons.filled.AutoAwesomeMotion
import androidx.compose.material.icons.filled.CenterFocusWeak
import androidx.compose.material.icons.filled.CropLandscape
import androidx.compose.material.icons.filled.FilterCenterFocus
import androidx.compose.material.icons.filled.FlashAuto
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material.icons.filled.GridOff
import androidx.compose.material.icons.filled.GridOn
import androidx.compose.material.icons.filled.Timer10Select
import androidx.compose.material.icons.filled.Timer3Select
import androidx.compose.material.icons.filled.TimerOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import br.com.branovia.itl.di.enum_.camera.CameraFlashEnum
import br.com.branovia.itl.di.enum_.camera.CameraTimerEnum
import br.com.branovia.itl.ui.theme.BlackTransparent
import br.com.branovia.itl.ui.view.camera.CameraViewModel

/**
 * The context parameter defaults to the composition's context and is used only by the focus
 * button, so a caller can pass a different one.
 */
@Composable
fun LeftControlls(
    modifier: Modifier,
    viewModel: CameraViewModel,
    context: Context = LocalContext.current
) {
    // Plain remember keeps these flags across recompositions but not across configuration changes,
    // so both panels start closed again after a rotation and the column is shown.
    val timerExpanded = remember { mutableStateOf(false) }
    val flashExpanded = remember { mutableStateOf(false) }
    // The by delegate reads the collected state on every access, so the flash and timer icons
    // recompose whenever the view model emits a new selection.
    val timerSelected: CameraTimerEnum by viewModel.timerSelected.collectAsState()
    val flashSelected: CameraFlashEnum by viewModel.flashSelected.collectAsState()

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {

        // The control column is hidden while one of the option panels is open
        if (!timerExpanded.value && !flashExpanded.value) {
            Column(
                modifier = Modifier
                    .background(BlackTransparent)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceAround,
                horizontalAlignment = Alignment.Start
            ) {

                // Setting the flag to true removes this whole column on the next recomposition, so
                // in practice this toggle only opens the panel; closing happens in the panel's
                // selection callback further down.
                IconButton(onClick = {
                    flashExpanded.value = !flashExpanded.value
                }) {
                    Icon(
                        imageVector = when (flashSelected) {
                            CameraFlashEnum.OFF -> Icons.Filled.FlashOff
                            CameraFlashEnum.ON -> Icons.Filled.FlashOn
                            else -> Icons.Filled.FlashAuto
                        },
                        contentDescription = "Flash",
                        modifier = Modifier.padding(5.dp),
                        tint = Color.White,
                    )
                }

                IconButton(onClick = {
                    timerExpanded.value = !timerExpanded.value
                }) {
                    Icon(
                        imageVector = when (timerSelected) {
                            CameraTimerEnum.OFF -> Icons.Filled.TimerOff
                            CameraTimerEnum.THREE_SECONDS -> Icons.Filled.Timer3Select
                            else -> Icons.Filled.Timer10Select
                        },
                        contentDescription = "Timer",
                        modifier = Modifier.padding(5.dp),
                        tint = Color.White,
                    )
                }

                IconButton(onClick = { viewModel.onGridClick() }) {
                    Icon(
                        imageVector = if (viewModel.gridEnabled.collectAsState().value) Icons.Filled.GridOn else Icons.Filled.GridOff,
                        contentDescription = "Grid",
                        modifier = Modifier.padding(5.dp),
                        tint = Color.White,
                    )
                }

                IconButton(
                    onClick = {
                        viewModel.onExposureClick()
                    }
                ) {
                    // This icon is loaded from the app's own vector drawable resources rather than
                    // the Material icon set used by the other buttons.
                    Icon(
                        imageVector = ImageVector.vectorResource(br.com.branovia.itl.R.drawable.ic_iso_24),
                        contentDescription = "ISO",
                        modifier = Modifier.padding(5.dp),
                        tint = Color.White,
                    )
                }

                IconButton(onClick = {
                    viewModel.onContinuosModeClick()
                }) {
                    Icon(
                        imageVector = if (viewModel.continuosMode.collectAsState().value) Icons.Filled.AutoAwesomeMotion else Icons.Filled.CropLandscape,
                        contentDescription = "ModoContinuo",
                        modifier = Modifier.padding(5.dp),
                        tint = Color.White,
                    )
                }
                IconButton(onClick = {
                    viewModel.onFocusClick(context = context)
                }) {
                    Icon(
                        imageVector = if (viewModel.autoFocus.collectAsState().value) Icons.Filled.FilterCenterFocus else Icons.Filled.CenterFocusWeak,
                        contentDescription = "ModoContinuo",
                        modifier = Modifier.padding(5.dp),
                        tint = Color.White,
                    )
                }
            }
        }





        // Both panels share the Row with the column, but since opening either one hides the
        // column, the other toggle cannot be pressed, so at most one panel is open at a time.
        AnimatedVisibility(
            visible = timerExpanded.value,
            enter = expandIn(
                // Expand from the center of the start edge
                expandFrom = Alignment.CenterStart
            ),
            // Override default animation with custom animation
            exit = shrinkOut(
                // Shrink towards the center of the start edge
                shrinkTowards = Alignment.CenterStart,
            )
        ) {
            // The panel gets the current timer value, so it can show the active option, together
            // with a callback that receives the chosen value.
            ExpandedTimer(
                viewModel.timerSelected.collectAsState().value
            ) {
                viewModel.onTimerSelectedChanged(it)
                // The view model is updated before the panel is closed, so when the column
                // reappears its timer icon already reflects the new selection.
                timerExpanded.value = false
            }

        }


        AnimatedVisibility(
            visible = flashExpanded.value,
            enter = expandIn(
                // Expand from the center of the start edge
                expandFrom = Alignment.CenterStart
            ),
            // Override default animation with custom animation
            exit = shrinkOut(
                // Shrink towards the center of the start edge
                shrinkTowards = Alignment.CenterStart,
            )
        ) {
            ExpandedFlash(
                viewModel.flashSelected.collectAsState().value
            ) {
                viewModel.onFlashSelectedChanged(it)
                // Closing after reporting mirrors the timer panel: with the flag false, the panel
                // shrinks toward the start edge and the button column is composed again.
                flashExpanded.value = false
            }

        }

    }
}
