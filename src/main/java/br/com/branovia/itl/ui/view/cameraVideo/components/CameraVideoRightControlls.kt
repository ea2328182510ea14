/*
 * Draws a vertical strip of camera controls: a record button and a torch toggle, each forwarding
 * its click to CameraVideoViewModel. The icons are read from the view model's isRecording and
 * torchEnabled state through collectAsState, so they only change when the view model updates those
 * values.
 */
package br.com.branovia.itl.ui.view.cameraVideo.components

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.FlashlightOff
import androidx.compose.material.icons.filled.FlashlightOn
import androidx.compose.material.icons.filled.Square
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import br.com.branovia.itl.ui.theme.BlackTransparent
import br.com.branovia.itl.ui.theme.Gray
import br.com.branovia.itl.ui.view.cameraVideo.CameraVideoViewModel

/**
 * The Activity is taken only so the record click can pass it to onStartRecordingClick; the
 * caller's modifier sizes and places the outer Box.
 */
@Composable
fun CameraVideoRightControlls(
    context: Activity,
    modifier: Modifier,
    viewModel: CameraVideoViewModel,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The Column fills the Box height and is pinned to its end edge, centring its buttons
        // vertically over the translucent dark background.
        Column(
            modifier = Modifier
                .background(BlackTransparent)
                .align(Alignment.CenterEnd)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            IconButton(
                onClick = {},
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .background(Color.Transparent),
            ) {
            }
            // Every click calls onStartRecordingClick with the Activity, whatever the icon shows.
            // Padding of 17.5 dp on each side around the 65 dp white circle makes this slot 17.5 +
            // 65 + 17.5 = 100 dp wide.
            IconButton(
                onClick = {
                    viewModel.onStartRecordingClick(context = context)
                    // Realiza ação ao pressionar o botão press
                },
                modifier = Modifier
                    .padding(horizontal = 17.5.dp, vertical = 37.5.dp)
                    .size(65.dp)
                    .background(Color.White, shape = CircleShape)
            ) {
                // collectAsState subscribes during composition, so a true isRecording swaps the
                // red circle for a red square on the next recomposition, and false swaps it back.
                if (viewModel.isRecording.collectAsState().value) {
                    Icon(Icons.Filled.Square, "Parar", tint = Color.Red)
                } else {
                    Icon(Icons.Filled.Circle, "Capturar", tint = Color.Red)
                }
            }
            IconButton(
                onClick = {
                    viewModel.onTorchClick()
                    // Realiza ação ao pressionar o botão press
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .background(Gray, shape = CircleShape)
            ) {

                // The click only calls onTorchClick; this icon follows torchEnabled, so it flips
                // only after the view model changes that value.
                val icon =
                    if (viewModel.torchEnabled.collectAsState().value) {
                        Icons.Filled.FlashlightOn
                    } else {
                        Icons.Filled.FlashlightOff
                    }
                // The 5 dp padding keeps the white icon inset within the gray circle.
                Icon(icon, "Flash", Modifier.padding(5.dp), tint = Color.White)
            }
        }
    }
}
