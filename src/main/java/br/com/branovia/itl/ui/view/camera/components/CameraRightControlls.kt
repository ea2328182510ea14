/*
 * Lays out the camera's right-side controls: a full-height column holding a voice toggle, a large
 * white shutter button and a torch toggle, plus a vertical zoom slider beside it. Each control
 * forwards its click or value change to CameraViewModel. Each control then redraws from that view
 * model's flows, collected as Compose state, so icons and slider reflect whatever values the view
 * model publishes rather than the click itself.
 */
package br.com.branovia.itl.ui.view.camera.components

import android.app.Activity
import androidx.camera.core.ImageCapture
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.FlashlightOff
import androidx.compose.material.icons.filled.FlashlightOn
import androidx.compose.material.icons.filled.Mic
import androidx.compose.material.icons.filled.MicOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import br.com.branovia.itl.ui.theme.BlackTransparent
import br.com.branovia.itl.ui.theme.Gray
import br.com.branovia.itl.ui.view.camera.CameraViewModel

@Composable
fun CameraRightControlls(
    modifier: Modifier,
    activity: Activity,
    viewModel: CameraViewModel,
    imageCapture: ImageCapture
) {
    // The Box lets the column and the slider both align to CenterEnd as overlapping layers, with
    // padding keeping them apart.
    Box(modifier = modifier) {
        // Filling the height with a translucent background forms a strip, and Arrangement.Center
        // stacks the three buttons in its vertical middle.
        Column(
            modifier = Modifier
                .background(BlackTransparent)
                .align(Alignment.CenterEnd)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The mic icon follows voiceEnabled, so it changes only after the view model updates
            // that flow.
            IconButton(
                onClick = {
                    viewModel.onVoiceClick(activity)
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .background(Gray, CircleShape)
            ) {
                val voiceState by viewModel.voiceEnabled.collectAsState()
                Icon(
                    imageVector = if (voiceState) Icons.Filled.Mic else Icons.Filled.MicOff,
                    contentDescription = "Microfone",
                    modifier = Modifier.padding(5.dp),
                    tint = Color.White
                )
            }
            // The empty content leaves the white circle as the whole visual; padding plus size
            // gives 17.5·2+65 = 100 dp width and 37.5·2+65 = 140 dp height.
            IconButton(
                onClick = {
                    viewModel.captureImage(activity)
                },
                modifier = Modifier
                    .padding(horizontal = 17.5.dp, vertical = 37.5.dp)
                    .size(65.dp)
                    .background(
                        Color.White, CircleShape
                    )
            ) {}
            // The torch icon follows the same pattern as the voice toggle, reading torchEnabled
            // after onTorchClick.
            IconButton(
                onClick = {
                    viewModel.onTorchClick()
                },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .background(Gray, CircleShape)
            ) {
                val flashState by viewModel.torchEnabled.collectAsState()
                Icon(
                    imageVector = if (flashState) Icons.Filled.FlashlightOn else Icons.Filled.FlashlightOff,
                    contentDescription = "Flash",
                    modifier = Modifier.padding(5.dp),
                    tint = Color.White
                )
            }
        }
        // The slider range is rebuilt from minZoom and maxZoom on each recomposition, for example
        // 1f..4f when those flows hold 1 and 4.
        val zoomState = viewModel.zoomRatio.collectAsState()
        VerticalSlider(
            value = zoomState.value,
            onValueChange = { viewModel.onZoomChanged(it) },
            valueRange = viewModel.minZoom.collectAsState().value..viewModel.maxZoom.collectAsState().value,
            modifier = Modifier
                .padding(end = 55.dp)
                .align(Alignment.CenterEnd)
        )
    }
}
