/*
 * Draws a rule-of-thirds grid over the camera preview on a canvas that fills its parent. Vertical
 * lines span the full height, while horizontal lines are inset 48 dp from the start edge and 100
 * dp from the end edge.
 */
package br.com.branovia.itl.ui.view.camera.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun GridOverlay(currentDensity: Float) {
    Canvas(modifier = Modifier.fillMaxSize()) {
        val width = size.width
        val height = size.height
        // The dp insets are turned into pixels with the canvas density, so they keep the same
        // visual size on any screen.
        val baseMarginHorizontalEnd = 100.dp.toPx()
        val baseMarginHorizontalStart = 48.dp.toPx()

        // Desenha linhas verticais (paralelas verticalmente)
        for (i in 1 until 3) {
            // For a width of 1080 px, i = 1 and i = 2 give x = 360 and 720, so the two lines split
            // the width into thirds.
            val x = i * width / 3
            drawLine(
                color = Color.Black,
                start = Offset(x, 0f),
                end = Offset(x, height),
                strokeWidth = 2.5f,
            )
        }

        // Desenha linhas horizontais (paralelas horizontalmente)
        for (i in 1 until 3) {
            // The y positions split the full height into thirds. Only the horizontal lines are
            // shortened by the two margins.
            val y = i * height / 3
            drawLine(
                color = Color.Black,
                start = Offset(baseMarginHorizontalStart, y),
                end = Offset(width - baseMarginHorizontalEnd, y),
                strokeWidth = 2.5f,
            )
        }
    }
}
