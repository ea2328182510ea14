/*
 * Draws the camera screen's bottom controls from the CameraViewModel's state flows, which are read
 * with collectAsState so each change recomposes the bar. An exposure slider sits above a row
 * holding an optional Standard button, the photo name and an optional Next button. Clicks are
 * passed back to the view model, and the Context is used only by onStandardClick. When a side
 * button is missing, a transparent button with an empty onClick fills its slot so the photo name
 * keeps its place.
 */
package br.com.branovia.itl.ui.view.camera.components

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.animation.shrinkOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import br.com.branovia.itl.R
import br.com.branovia.itl.ui.common.HorizontalSlider
import br.com.branovia.itl.ui.theme.BlackTransparent
import br.com.branovia.itl.ui.view.camera.CameraViewModel

/**
 * The caller's modifier applies only to the outer Column; the button row builds its own Modifier
 * with a bottom padding.
 */
@Composable
fun BottomControlls(
    modifier: Modifier,
    context: Context,
    viewModel: CameraViewModel
) {
    // With SpaceBetween, any height the caller's modifier gives pushes the slider to the top and
    // the button row to the bottom.
    Column (
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The cameraState null check hides the slider once the camera is gone; while it leaves,
        // the range below is 0..0.
        val shouldShowExposureControls = viewModel.exposureEnabled.collectAsState().value && viewModel.cameraState.collectAsState().value != null
        AnimatedVisibility(
            visible = shouldShowExposureControls,
            enter = expandIn(expandFrom = Alignment.BottomCenter),
            exit = shrinkOut(shrinkTowards = Alignment.BottomCenter)
        ) {
            val exposureRange =
                viewModel.cameraState.collectAsState().value?.cameraInfo?.exposureState?.exposureCompensationRange
            // The slider's Float is cut toward zero by toInt, so 1.7 sends 1 and -1.7 sends -1. A
            // range of -12..12 becomes -12f..12f.
            HorizontalSlider(
                value = viewModel.exposureCompensation.collectAsState().value,
                onValueChange = { viewModel.onExposureCompensationChanged(it.toInt()) },
                valueRange = (exposureRange?.lower?.toFloat() ?: 0f)..
                        (exposureRange?.upper?.toFloat() ?: 0f)
            )
        }

        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
            modifier = Modifier
                .padding(bottom = 10.dp)
            ) {
            // Collected once as a State, then read both to hide Next and to add the right-hand
            // placeholder.
            val atLastPositive = viewModel.isLast.collectAsState()

            // Requires continuosModeObject to be non-null whenever continuosMode is true, because
            // the !! throws on null.
            val standardEnabled = if (viewModel.continuosMode.collectAsState().value) {
                viewModel.continuosModeObject.collectAsState().value!!.standardEnabled
            } else {
                false
            }
            AnimatedVisibility(
                visible = standardEnabled,
                enter = expandIn(expandFrom = Alignment.BottomCenter),
                exit = shrinkOut(shrinkTowards = Alignment.BottomCenter)
            ) {
                // The Standard button is shown only in continuous mode with standardEnabled set on
                // the current object.
                Button(
                    colors = ButtonDefaults.buttonColors(containerColor = BlackTransparent),
                    onClick = { viewModel.onStandardClick(context) }
                ) {
                    Text(text = stringResource(R.string.btn_padrao), color = Color.White)
                }
            }

            // When standard is off, or no object is set, an invisible no-op button keeps the photo
            // name from shifting left.
            if (viewModel.continuosModeObject.collectAsState().value?.standardEnabled != true) {

                Button(
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    onClick = {}
                ) {}
            }
            // The photo name sits between the left and right slots, with 20dp of padding on each
            // side.
            Text(
                text = viewModel.fotoName.collectAsState().value,
                modifier = Modifier.padding(horizontal = 20.dp),
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                color = Color.White
            )
            var continuousMode = viewModel.continuosMode.collectAsState().value
            // Next shows only in continuous mode and while isLast is false, so it leaves at the
            // last item.
            AnimatedVisibility(
                visible = (continuousMode && !atLastPositive.value),
                enter = expandIn(expandFrom = Alignment.BottomCenter),
                exit = shrinkOut(shrinkTowards = Alignment.BottomCenter)
            ) {
                Button(
                    colors = ButtonDefaults.buttonColors(containerColor = BlackTransparent),
                    onClick = { viewModel.onNextClick() }
                ) {
                    Text(text = stringResource(R.string.btn_proxima), color = Color.White)
                }
            }
            // At the last item, a transparent no-op button takes Next's slot. Outside continuous
            // mode, and before the last item, nothing fills the right side.
            if (atLastPositive.value) {
                Button(
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                    onClick = {}
                ) {}
            }
        }
    }
}
