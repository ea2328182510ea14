// Stand-in for the jetpack_loading library (com.spr.jetpack_loading), which is not served here:
// LineSpinFadeLoaderIndicator drawn as a plain Material 3 progress indicator in the given colour.
// It is drawn still: an endless animation would keep Robolectric's main looper from ever idling.
package com.spr.jetpack_loading.components.indicators

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity

/**
 * Same parameters as the library's indicator; the spinner is as wide as the radius plus the
 * element height. The other values only shape the library's own animation.
 */
@Composable
fun LineSpinFadeLoaderIndicator(
    color: Color,
    rectCount: Int = 8,
    animationDuration: Int? = null,
    penThickness: Float = 25f,
    radius: Float = 55f,
    elementHeight: Float = 20f,
    minAlpha: Float = 0.2f,
    maxAlpha: Float = 1f,
) {
    val density = LocalDensity.current
    CircularProgressIndicator(
        progress = { 0.75f },
        modifier = Modifier.size(with(density) { (radius + elementHeight).toDp() }),
        color = color,
    )
}
