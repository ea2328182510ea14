/*
 * Wraps the Material 3 Slider with a 270 dp default width, a square thumb of configurable size and
 * a 12 dp high track. One interaction source is created and passed to both the slider and its
 * custom thumb, so the thumb reflects the presses and drags the slider records. The caller owns
 * the value, and every move is reported through onValueChange.
 */
package br.com.branovia.itl.ui.common

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import kotlin.ranges.ClosedFloatingPointRange

/**
 * The value is expected inside valueRange, which defaults to 0 to 1. steps counts the discrete
 * stops between the two ends, and the default of 0 makes the slider continuous.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HorizontalSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    width: Dp? = 270.dp,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    enabled: Boolean = true,
    thumbSize: Dp = 18.dp,
    colors: SliderColors = SliderDefaults.colors(),
    steps: Int = 0
) {
    // remember keeps the same interaction source across recompositions; a fresh one would lose the
    // slider and thumb's shared press and drag state.
    val interactionSource = remember { MutableInteractionSource() }
    // Slider, thumb and track all receive the same colors and enabled flag. thumbSize sets both
    // thumb dimensions, so 18 dp gives an 18 by 18 dp thumb. The track stays 12 dp high with 2 dp
    // gaps and corners whatever the thumb size.
    Slider(
        value = value,
        onValueChange = onValueChange,
        // A null width leaves the slider's width to the caller's modifier
        modifier = width?.let {modifier.requiredWidth(width = it)} ?: modifier,
        enabled = enabled,
        colors = colors,
        interactionSource = interactionSource,
        steps = steps,
        thumb = {
            SliderDefaults.Thumb(
                interactionSource = interactionSource,

                colors = colors,
                enabled = enabled,
                thumbSize = DpSize(thumbSize, thumbSize)
            )
        },
        track = { sliderState ->
            SliderDefaults.Track(
                colors = colors,
                sliderState = sliderState,
                modifier = Modifier.height(12.dp),
                enabled = enabled,
                thumbTrackGapSize = 2.dp,
                trackInsideCornerSize = 2.dp
            )
        },
        valueRange = valueRange
    )
}
